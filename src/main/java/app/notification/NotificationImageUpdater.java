/*
 * Runnable that puts one bitmap into the image view of both the collapsed and the expanded
 * RemoteViews. It then rebuilds the notification from the stored builder and posts it again under
 * the stored id. All inputs are fixed at construction, so each run repeats the same update.
 */
package app.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import co.thefab.mind.R;

import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationImageUpdater implements Runnable {

    public final RemoteViews remoteViews;
    public final Bitmap bitmap;
    public final RemoteViews expandedRemoteViews;
    /**
     * The manager used to post the rebuilt notification.
     */
    public final NotificationManagerCompat callback;
    public final int notificationId;
    public final Builder notificationBuilder;

    public NotificationImageUpdater(
            RemoteViews remoteViews,
            Bitmap bitmap,
            RemoteViews expandedRemoteViews,
            NotificationManagerCompat callback,
            int notificationId,
            Builder notificationBuilder
    ) {
        this.remoteViews = remoteViews;
        this.bitmap = bitmap;
        this.expandedRemoteViews = expandedRemoteViews;
        this.callback = callback;
        this.notificationId = notificationId;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public final void run() {
        remoteViews.setImageViewBitmap(R.id.image, bitmap);
        // Both views are updated before build(), so if the builder holds these same RemoteViews
        // objects, the built notification shows the new image.
        expandedRemoteViews.setImageViewBitmap(R.id.image, bitmap);
        Notification notification = notificationBuilder.build();
        // The tag is null and the id is unchanged, so an already shown notification with that id
        // is replaced and no second one is added.
        callback.notify(null, notificationId, notification);
    }
}
