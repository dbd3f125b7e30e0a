/*
 * Picasso Target that sets a loaded image as the background of a custom notification layout. It
 * then asks the layout to refresh and removes itself from the owner's pendingIds set. The failure
 * and prepare callbacks do nothing.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.customnotification.CustomNotificationLayout;
import app.notificationlayout.NotificationLayout;

import co.thefab.mind.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;

public final class PicassoNotificationTarget implements Target {

    public final NotificationLayout notificationHolder;
    public final AndroidNotificationManager owner;

    public PicassoNotificationTarget(AndroidNotificationManager androidNotificationManager,
                              NotificationLayout notificationHolder) {
        owner = androidNotificationManager;
        this.notificationHolder = notificationHolder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The cast runs before the null check and throws ClassCastException if the holder is any
        // other NotificationLayout.
        CustomNotificationLayout notificationHolder = (CustomNotificationLayout) this.notificationHolder;

        if (bitmap == null) { throw new IllegalArgumentException("bitmap cannot be null"); }

        notificationHolder.remoteViews.setImageViewBitmap(R.id.notification_img_background, bitmap);
        // update() runs only after the bitmap is set, so the refresh shows the new background.
        notificationHolder.update();

        // The set is read from the owner at callback time. If it is null, nothing is removed.
        HashSet pendingIds = owner.pendingIds;
        if (pendingIds != null) {
            pendingIds.remove(this);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable drawable) {}

    @Override
    public final void onPrepareLoad(Drawable drawable) {}
}
