package app.discussion.model;

/**
 * What the circle setup card still offers: a cover photo and which setup steps to show.
 * TorsaBexModel is its value implementation.
 */
public abstract class TorsaBexState {

    public abstract String getCoverPhoto();

    public abstract boolean shouldShowCoverPhoto();

    public abstract boolean shouldShowDescription();

    public abstract boolean shouldShowWelcomePost();

    public abstract boolean shouldShowCircleJourney();

    /** True when no setup step is left to show. */
    public boolean isComplete() {
        return !shouldShowCoverPhoto() && !shouldShowDescription() && !shouldShowWelcomePost() && !shouldShowCircleJourney();
    }

    /** Builds a TorsaBexState. */
    public interface Builder {
    }
}
