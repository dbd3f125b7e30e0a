package app.util.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/** Service start, package, sound and overlay helpers. */
public final class AndroidUtils {

    private static final String ALARM_HEAD_SERVICE = "co.sylavik.app.alarm.AlarmHeadService";

    private AndroidUtils() {
    }

    /**
     * Starts the service; when the app may not start background services (Android 8+ from the
     * background), it is started as a foreground service instead.
     */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the ringer is silent or vibrate, so the app plays no sound. */
    public static boolean isMuted(Context context) {
        return AudioUtils.isSilent(context);
    }

    /** True while the alarm head overlay service is running. */
    @SuppressWarnings("deprecation")
    public static boolean isOverlayActive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (ALARM_HEAD_SERVICE.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
