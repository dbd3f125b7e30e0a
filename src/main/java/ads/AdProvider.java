package ads;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's ads. Ads are off in this build: nothing is loaded or shown, so no rewarded video is
 * ever available and the listeners are never called.
 */
public class AdProvider {

    /** Listeners of the ad state; callers lock the list while changing it. */
    public final List<Object> listeners = new ArrayList<>();
    /** Set when a rewarded video was watched to its end. */
    public boolean isRewarded;
    public boolean isAdShowing;
    /** What the screen does once the reward is granted. */
    public Object rewardAction;
    public final RewardedAdSource rewardedAdSource = new RewardedAdSource();

    @Inject
    public AdProvider() {
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isAdsEnabled() {
        return isEnabled();
    }

    /** The rewarded videos: none is available. */
    public static final class RewardedAdSource {

        public boolean isAdAvailable() {
            return false;
        }

        public void show(String placement) {
        }
    }
}
