package notifications;

import android.content.Context;

import app.datetime.NowSource;
import app.notification.PushNotificationScheduler;
import app.scheduler.Scheduler;

/**
 * Re-schedules the random daily reminder: the push goes through pushScheduler, and the pending
 * work of the other weekdays is cancelled through notificationScheduler.
 */
public final class RandomNotificationScheduler {
    public final String tag = "RandomNotificationScheduler";
    public final Context context;
    public final NowSource clock;
    public final PushNotificationScheduler pushScheduler;
    public final Scheduler notificationScheduler;

    public RandomNotificationScheduler(Context context, NowSource clock, PushNotificationScheduler pushScheduler, Scheduler notificationScheduler) {
        this.context = context;
        this.clock = clock;
        this.pushScheduler = pushScheduler;
        this.notificationScheduler = notificationScheduler;
    }
}
