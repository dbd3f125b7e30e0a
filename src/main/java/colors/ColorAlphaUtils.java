package colors;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic on ARGB ints: alpha, compositing a tint, blending and HSL conversion.
 */
public final class ColorAlphaUtils {

    private ColorAlphaUtils() {
    }

    /** The colour with its alpha set to alpha (0..255). */
    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** tint drawn over color. */
    public static int tint(int color, int tint) {
        return ColorUtils.compositeColors(tint, color);
    }

    /** from at ratio 0, to at ratio 1. */
    public static int blend(float ratio, int from, int to) {
        return ColorUtils.blendARGB(from, to, ratio);
    }

    /** Writes the colour's hue, saturation and lightness into hsl. */
    public static void colorToHSL(float[] hsl, int color) {
        ColorUtils.colorToHSL(color, hsl);
    }

    public static void colorToHsl(float[] hsl, int color) {
        ColorUtils.colorToHSL(color, hsl);
    }

    public static int HSLToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }

    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}
