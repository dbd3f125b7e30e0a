package app.ui.util;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window helpers for screens that hide the system bars while content scrolls.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /**
     * Brings the status and navigation bars back and lets the decor fit them again, undoing the
     * edge-to-edge hide a scrolling screen applies.
     */
    public static void showSystemBars(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, true);
        new WindowInsetsControllerCompat(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }
}
