package app.interstitial3;

/**
 * The title of an interstitial screen: its text, colour, whether it sits over a gradient (Lottie)
 * background, where it is placed and the delay before it fades in (null: shown at once).
 */
public final class ScreenArgs {

    /** Where a title without gradient is placed. */
    public enum Position {
        DEFAULT,
        CENTER,
        ABOVE_SUBTITLE
    }

    public final String text;
    public final boolean isGradient;
    public final String color;
    public final Position position;
    public final DurationHolder animation;

    public ScreenArgs(String text, boolean isGradient, String color, Position position, DurationHolder animation) {
        this.text = text;
        this.isGradient = isGradient;
        this.color = color;
        this.position = position;
        this.animation = animation;
    }
}
