package app.notification.compose;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes sure a notification channel exists before a notification is posted on it; the last
 * channel asked for is the one new notifications use.
 */
public final class NotificationChannels {

    public static NotificationChannels instance;

    public final Context context;
    public String channelId;

    private NotificationChannels(Context context) {
        this.context = context;
    }

    public static NotificationChannels ensureChannel(Context context, String channelId) {
        if (instance == null) {
            instance = new NotificationChannels(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        instance.channelId = channelId;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) instance.context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(channelId) == null) {
                // Alarms interrupt; the others use the default importance.
                int importance = "alarms".equals(channelId) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, importance));
            }
        }
        return instance;
    }
}
