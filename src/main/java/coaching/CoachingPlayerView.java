package coaching;

/**
 * A coaching view that plays the coaching it is shown: it shows and clears its loading state and
 * hears when the shown coaching has loaded.
 */
public interface CoachingPlayerView extends CoachingView {

    void setLoading(boolean loading, boolean animated);

    void onCoachingLoaded();
}
