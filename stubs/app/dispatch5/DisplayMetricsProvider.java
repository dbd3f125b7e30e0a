// Stand-in for camera-camera2's DisplayInfoManager (camera-camera2 is not served): one per
// process, over the display manager of the application context.
package app.dispatch5;

import android.content.Context;
import android.hardware.display.DisplayManager;

public final class DisplayMetricsProvider {
    private static final Object LOCK = new Object();
    private static DisplayMetricsProvider instance;

    public final DisplayManager displayManager;

    private DisplayMetricsProvider(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public static DisplayMetricsProvider getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DisplayMetricsProvider(context.getApplicationContext());
            }
            return instance;
        }
    }
}
