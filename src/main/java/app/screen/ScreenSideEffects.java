package app.screen;

/**
 * Side effects a screen's MviContainer posts to its host.
 */
public final class ScreenSideEffects {

    private ScreenSideEffects() {
    }

    public enum Effect {
        /** The host closes the screen. */
        CLOSE_SCREEN
    }
}
