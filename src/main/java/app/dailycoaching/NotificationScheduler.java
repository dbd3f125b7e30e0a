package app.dailycoaching;

import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * Schedules the notifications of the daily coachings, per coaching type. reason tells where the
 * request came from, as the presenter received it.
 */
public interface NotificationScheduler {
    boolean isScheduled(DailyCoachingType type);

    void enableNotifications(DailyCoachingType type, int reason);

    void disableNotifications(DailyCoachingType type, int reason);
}
