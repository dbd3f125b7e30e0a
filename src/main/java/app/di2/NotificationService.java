/*
 * Bundles six collaborators into one value object: each is handed in once through the constructor
 * and kept in a public final field, so the references cannot change afterwards.
 */
package app.di2;

import android.content.Context;
import app.datetime.NowSource;
import app.notifications2.NotificationScheduler;
import app.repository.ScheduleRepository;
import app.scheduler.Scheduler;
import content2.NotificationContentManager;

/** Schedules the app's local notifications: content, clock, scheduler, schedules and job scheduler. */
public final class NotificationService {
    public final Context context;
    public final NotificationContentManager notificationContentManager;
    public final NowSource nowSource;
    public final NotificationScheduler notificationScheduler;
    public final ScheduleRepository scheduleRepository;
    /**
     * Separate from notificationScheduler above; the two have different types,
     * app.scheduler.Scheduler and NotificationScheduler.
     */
    public final Scheduler scheduler;

    /**
     * Nothing is checked here: any argument, null included, is stored as given.
     */
    public NotificationService(Context context, NotificationContentManager notificationContentManager, NowSource nowSource, NotificationScheduler notificationScheduler, ScheduleRepository scheduleRepository, Scheduler scheduler) {
        this.context = context;
        this.notificationContentManager = notificationContentManager;
        this.nowSource = nowSource;
        this.notificationScheduler = notificationScheduler;
        this.scheduleRepository = scheduleRepository;
        this.scheduler = scheduler;
    }
}
