package app.di2;

import app.datetime.NowSource;
import app.repository.ScheduleRepository;
import content2.NotificationContentManager;

/**
 * What the daily check needs once it has run: the stored random daily reminder, the clock, and
 * the script content the reminder is scheduled with.
 */
public final class DailyCheckDependencies {
    public final ScheduleRepository reminderSource;
    public final NowSource clock;
    public final NotificationContentManager scheduler;

    public DailyCheckDependencies(ScheduleRepository reminderSource, NowSource clock, NotificationContentManager scheduler) {
        this.reminderSource = reminderSource;
        this.clock = clock;
        this.scheduler = scheduler;
    }
}
