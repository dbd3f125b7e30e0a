package app.notificationlayout;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * A posted notification that can be built and posted again under its tag and id, for a layout
 * whose views change after the first post (an image loaded later).
 */
public abstract class NotificationLayout {
    public final Context context;
    public final NotificationCompat.Builder builder;
    public final String tag;
    public final int id;

    public NotificationLayout(Context context, NotificationCompat.Builder builder, String tag, int id) {
        this.context = context;
        this.builder = builder;
        this.tag = tag;
        this.id = id;
    }

    /** Posts the notification again, replacing the one shown under the same tag and id. */
    @SuppressWarnings("MissingPermission")
    public void update() {
        NotificationManagerCompat.from(context).notify(tag, id, builder.build());
    }
}
