package app.customnotification;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.notificationlayout.NotificationLayout;

/**
 * A notification drawn by custom remote views; changes to remoteViews show once update() posts it
 * again.
 */
public final class CustomNotificationLayout extends NotificationLayout {
    public final RemoteViews remoteViews;

    public CustomNotificationLayout(Context context, NotificationCompat.Builder builder, String tag, int id, RemoteViews remoteViews) {
        super(context, builder, tag, id);
        this.remoteViews = remoteViews;
    }
}
