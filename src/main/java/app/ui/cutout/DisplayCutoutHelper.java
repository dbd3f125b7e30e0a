package app.ui.cutout;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads the display cutout of an activity's window.
 */
public final class DisplayCutoutHelper {

    private DisplayCutoutHelper() {
    }

    /**
     * The cutout of the activity's window, or null below API 28, before the window is attached
     * or when the display has none.
     */
    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
