package app.notification;

import android.content.res.Resources;

import app.datetime.NowSource;
import app.notifications2.NotificationScheduler;
import app.scheduler.Scheduler;
import app.solnezo.notifications.SolneZoNotificationScheduler;
import app.solnezo.stats.SolneZoStatsProvider;

import co.sylavik.shared.ruleengine.data.PushNotificationConfigBuilder;

/**
 * The live challenge reminders as local pushes: texts from the app's resources, each reminder
 * handed to the notification scheduler, and cancelled through the push work scheduler.
 */
public final class NotificationBase extends SolneZoNotificationScheduler {
    public final Resources resources;
    public final Scheduler scheduler;
    public final NotificationScheduler dispatcher;

    public NotificationBase(Resources resources, NowSource clock, SolneZoStatsProvider idProvider,
                            Scheduler scheduler, NotificationScheduler dispatcher) {
        super(clock, idProvider);
        this.resources = resources;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }

    /** A reminder that opens the given deep link when tapped. */
    public static PushNotificationConfigBuilder builder(String deepLink) {
        return new PushNotificationConfigBuilder(deepLink);
    }
}
