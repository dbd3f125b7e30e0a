package app.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Colour helpers: parsing colour strings ("#rrggbb", "#aarrggbb" or a colour name) with a
 * fallback, alpha, darkening, blending and contrast choices.
 */
public final class ColorUtils {

    public enum Brightness {
        LIGHT,
        DARK
    }

    private ColorUtils() {
    }

    /** The parsed colour, or null for an empty or unparsable string. */
    public static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Integer parseColorOrNull(String color) {
        return parseColor(color);
    }

    /** The parsed colour, or defaultColor for an empty or unparsable string. */
    public static int parseColor(int defaultColor, String color) {
        Integer parsed = parseColor(color);
        return parsed == null ? defaultColor : parsed;
    }

    public static int parseColorOrDefault(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int parseColorOr(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int getColorOrDefault(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int hexToColor(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int colorFromHex(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int blendColor(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int withAlpha(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    public static int blend(int defaultColor, String color) {
        return parseColor(defaultColor, color);
    }

    /** The parsed colour, or the colour resource defaultRes. */
    public static int resolveColor(Context context, String color, int defaultRes) {
        Integer parsed = parseColor(color);
        return parsed == null ? ContextCompat.getColor(context, defaultRes) : parsed;
    }

    public static int parseColorOrDefault(Context context, String color, int defaultRes) {
        return resolveColor(context, color, defaultRes);
    }

    public static int parseColorOrDefaultRes(Context context, String color, int defaultRes) {
        return resolveColor(context, color, defaultRes);
    }

    public static int orDefault(int defaultValue, Integer value) {
        return value == null ? defaultValue : value;
    }

    /** The colour with its alpha set to alpha (0..1). */
    public static int withAlpha(float alpha, int color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The colour with its alpha scaled by amount (0..1). */
    public static int adjust(float amount, int color) {
        return withAlpha(Color.alpha(color) / 255f * amount, color);
    }

    public static int scaleAlpha(float amount, int color) {
        return adjust(amount, color);
    }

    /** The colour with red, green and blue scaled by factor (0.9 is 10% darker). */
    public static int darken(float factor, int color) {
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    public static int shadeColor(float factor, int color) {
        return darken(factor, color);
    }

    /** overlay drawn over base. */
    public static int blend(int base, int overlay) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlay, base);
    }

    public static int combine(int base, int overlay) {
        return blend(base, overlay);
    }

    public static Brightness getBrightness(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5 ? Brightness.LIGHT : Brightness.DARK;
    }

    /** darkChoice on a light background, lightChoice on a dark one. */
    public static int pickContrastColor(int background, int darkChoice, int lightChoice) {
        return getBrightness(background) == Brightness.LIGHT ? darkChoice : lightChoice;
    }

    public static int getContrastColor(int background, int darkChoice, int lightChoice) {
        return pickContrastColor(background, darkChoice, lightChoice);
    }

    public static int contrastColor(int background, int darkChoice, int lightChoice) {
        return pickContrastColor(background, darkChoice, lightChoice);
    }

    /** "#RRGGBB" for an opaque colour, "#AARRGGBB" otherwise. */
    public static String toHexString(int color) {
        if (Color.alpha(color) == 255) {
            return String.format("#%06X", color & 0xFFFFFF);
        }
        return String.format("#%08X", color);
    }

    /** A filter adding value (-255..255) to red, green and blue: negative values darken. */
    public static ColorFilter colorFilterFor(float value) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }
}
