package ads;

/**
 * Rewarded video ads. No ad network is available, so no ad is ever loaded and none is shown.
 */
public class RewardedAdSource {

    public boolean isAdAvailable() {
        return false;
    }

    /** Shows a loaded ad for the given placement; without one nothing happens. */
    public void show(String placement) {
    }
}
