/*
 * Wraps one scheduler call as a Callable so that turning off a coaching type's notifications can
 * be handed to an executor; call() forwards the stored type and reason unchanged.
 */
package app.dailycoaching;

import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.concurrent.Callable;

/** Background step that turns off the notifications of one daily coaching type. */
public final class DisableNotificationsTask implements Callable<Void> {
    public final int reason;
    public final DailyCoachingType type;
    public final NotificationScheduler scheduler;

    public DisableNotificationsTask(int reason, DailyCoachingType type, NotificationScheduler scheduler) {
        this.reason = reason;
        this.type = type;
        this.scheduler = scheduler;
    }

    @Override
    public Void call() {
        scheduler.disableNotifications(type, reason);
        // Callable<Void> must return something, and null is the only value of type Void.
        return null;
    }
}
