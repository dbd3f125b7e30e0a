package co.sylavik.app.ui.screen.lorvitro;

/**
 * The header bar's background as the list scrolls: transparent over the top image, the gradient
 * once scrolled past it, or not set yet (the first scroll then jumps without animating). alpha is
 * the elevation the bar gets when fully dimmed.
 */
public final class LorviTroBackgroundState {
    public enum BackgroundStyle {
        TRANSPARENT,
        GRADIENT,
        UNSET
    }

    public final float alpha;
    public BackgroundStyle style = BackgroundStyle.UNSET;

    public LorviTroBackgroundState(float alpha) {
        this.alpha = alpha;
    }
}
