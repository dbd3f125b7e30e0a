package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells screens whether ads run. No ad network is available, so ads are never enabled, no ad is
 * showing and no reward was earned.
 */
public class AdProvider {
    /** Set when a rewarded ad was watched to the end. */
    public boolean isRewarded;
    /** Set while a full-screen ad covers the app. */
    public boolean isAdShowing;
    /** Told when a full-screen ad closes; add and remove while holding the list's lock. */
    public final List<AdListener> listeners = new ArrayList<>();
    /** The rewarded video ads. */
    public final RewardedAdSource rewardedAdSource = new RewardedAdSource();
    /** What the reward of the next rewarded ad is for. */
    public String rewardAction;

    /** Hears the end of a full-screen ad. */
    public interface AdListener {
        void onAdClosed();
    }

    public boolean isEnabled() {
        return false;
    }

    /** Whether the current screen should drive the ad SDK's lifecycle. */
    public boolean isAdsEnabled() {
        return isEnabled();
    }
}
