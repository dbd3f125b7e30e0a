package app.device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device traits screens adapt to.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the system reports this as a low-RAM device. */
    public static boolean isLowMemoryDevice(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
