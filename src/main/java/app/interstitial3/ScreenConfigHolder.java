package app.interstitial3;

import models.ColorSpec;

/**
 * An interstitial button: its text (id), its colours and the delay before it fades in (null: shown
 * at once).
 */
public final class ScreenConfigHolder {

    public final String id;
    public final ColorSpec config;
    public final DurationHolder style;

    public ScreenConfigHolder(String id, ColorSpec screenContent, DurationHolder durationHolder, int flags) {
        this.id = id;
        this.config = screenContent;
        this.style = durationHolder;
    }
}
