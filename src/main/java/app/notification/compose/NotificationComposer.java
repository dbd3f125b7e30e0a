/*
 * Wraps a NotificationCompat.Builder made on the context and current channel id of
 * NotificationChannels.instance, so ensureChannel must run first. Most setters write straight into
 * the builder, but the big-text parts collect in a lazily created BigTextStyle that only build()
 * applies. build() also reapplies smallIcon and localOnly, so changes made to those fields after
 * construction take effect. show() then posts the result under tag and notificationId.
 */
package app.notification.compose;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import app.validation.ResourceChecks;
import co.thefab.mind.R;

/**
 * Builds one notification on the channel last set up by {@link NotificationChannels} and posts it
 * under its tag and id.
 */
public final class NotificationComposer {

    public final Context context;
    public final NotificationCompat.Builder builder;
    public String tag;
    public int notificationId;
    public String title;
    public String message;
    /**
     * The constructor applies this default, and build() applies whatever value the field holds at
     * that time.
     */
    public int smallIcon = R.drawable.ic_launch_ritual_white;
    public boolean localOnly = true;
    private NotificationCompat.BigTextStyle bigTextStyle;

    public NotificationComposer() {
        NotificationChannels channels = NotificationChannels.instance;
        this.context = channels.context;
        // The channel id is read only once, here, so a later ensureChannel call does not move this
        // notification to another channel.
        this.builder = new NotificationCompat.Builder(context, channels.channelId);
        builder.setSmallIcon(smallIcon);
        builder.setColor(context.getColor(R.color.dls_notifications_color));
    }

    public void setId(int id) {
        notificationId = id;
    }

    public void setContentTitle(String title) {
        this.title = title;
        builder.setContentTitle(title);
    }

    public void setContentText(String text) {
        message = text;
        builder.setContentText(text);
    }

    public void setBigContentTitle(String title) {
        bigTextStyle().setBigContentTitle(title);
    }

    public void setBigText(String text) {
        bigTextStyle().bigText(text);
    }

    public void setOnlyAlertOnce() {
        builder.setOnlyAlertOnce(true);
    }

    public void setAutoCancel() {
        builder.setAutoCancel(true);
    }

    /** A resource that is no drawable, or 0, leaves the large icon unset. */
    public void setLargeIcon(int resourceId) {
        if (!ResourceChecks.isValidResource(resourceId)) {
            return;
        }
        // decodeResource returns null when the resource cannot be decoded as a bitmap, and the
        // large icon then stays unset.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
    }

    public void addAction(int icon, int titleRes, PendingIntent intent) {
        builder.addAction(icon, context.getString(titleRes), intent);
    }

    public NotificationComposer build() {
        if (bigTextStyle != null) {
            builder.setStyle(bigTextStyle);
        }
        builder.setSmallIcon(smallIcon);
        builder.setLocalOnly(localOnly);
        return this;
    }

    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling show() without build() posts without the big-text style or the localOnly flag.
        manager.notify(tag, notificationId, builder.build());
    }

    private NotificationCompat.BigTextStyle bigTextStyle() {
        if (bigTextStyle == null) {
            bigTextStyle = new NotificationCompat.BigTextStyle();
        }
        return bigTextStyle;
    }
}
