package ads;

/**
 * Tells screens whether ads run. No ad network is available, so ads are never enabled, no ad is
 * showing and no reward was earned.
 */
public class AdProvider {
    /** Set when a rewarded ad was watched to the end. */
    public boolean isRewarded;
    /** Set while a full-screen ad covers the app. */
    public boolean isAdShowing;

    public boolean isEnabled() {
        return false;
    }

    /** Whether the current screen should drive the ad SDK's lifecycle. */
    public boolean isAdsEnabled() {
        return isEnabled();
    }
}
