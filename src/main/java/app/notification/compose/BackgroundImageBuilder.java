/*
 * Fills a large custom notification layout with the title and body, starts an image load with
 * itself as the Picasso target, and posts the notification once that load settles. On success the
 * bitmap goes into the image view first; on failure the same notification is posted without it.
 * The context comes from NotificationChannels.instance, so ensureChannel must have run before
 * construction and before posting.
 */
package app.notification.compose;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.image.ImageLoader;
import co.thefab.mind.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A notification with a custom layout whose background image is loaded first; the notification
 * is posted once the image is there, and without it when the load fails.
 */
public final class BackgroundImageBuilder implements Target {

    public final NotificationCompat.Builder builder;
    public final int notificationId;
    public final String tag;
    public final RemoteViews remoteViews;
    /**
     * The constructor sets neither imageLoader nor imagePath, so both must be assigned before
     * show() is called.
     */
    public ImageLoader imageLoader;
    public String imagePath;

    public BackgroundImageBuilder(NotificationCompat.Builder builder, int notificationId, String title, String message,
                                  int smallIcon, String tag, boolean localOnly) {
        this.builder = builder;
        this.notificationId = notificationId;
        this.tag = tag;
        Context context = NotificationChannels.instance.context;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notification_large);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.body, message);
        builder.setSmallIcon(smallIcon);
        builder.setLocalOnly(localOnly);
        builder.setCustomBigContentView(remoteViews);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

    public void show() {
        imageLoader.load(imagePath, this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        remoteViews.setImageViewBitmap(R.id.image, bitmap);
        post();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        post();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * Posts under tag and notificationId, so a later post with the same pair replaces this
     * notification instead of adding a second one.
     */
    private void post() {
        Context context = NotificationChannels.instance.context;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(tag, notificationId, builder.build());
    }
}
