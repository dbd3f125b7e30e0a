package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Conversions between dp, sp and pixels (with the system display metrics) and the sizes of the
 * screen and the system bars.
 */
public final class DimensionUtils {
    public static final String TAG = "DimensionUtils";

    private DimensionUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(int px) {
        return Math.round(px / metrics().density);
    }

    public static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static float spToPx(float sp) {
        return sp(sp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarId(Context context) {
        return context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    }

    public static int getNavigationBarId(Context context) {
        return context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    }

    /** The size of a system dimension resource in pixels; 0 for no resource (id 0). */
    public static int getDimensionPixels(int resId) {
        return resId > 0 ? Resources.getSystem().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = getStatusBarId(context);
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = getNavigationBarId(context);
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
