package app.interstitial3;

/**
 * Immutable pairing of a screen id with its content and duration.
 */
public final class ScreenConfigHolder {

    public final String id;
    public final ScreenContent config;
    public final DurationHolder duration;

    public ScreenConfigHolder(String id, ScreenContent screenContent, DurationHolder durationHolder, int flags) {
        this.id = id;
        this.config = screenContent;
        this.duration = durationHolder;
    }
}
