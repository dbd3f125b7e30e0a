package app.background;

import android.os.PowerManager;

/**
 * The alarm's partial wake lock. Whoever starts the alarm acquires it when the holder is empty;
 * AlarmService releases it and empties the holder when the alarm stops.
 */
public final class WakeLockHolder {
    public static PowerManager.WakeLock wakeLock;

    private WakeLockHolder() {
    }
}
