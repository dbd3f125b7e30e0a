package app.notifications2;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import lormeren.RitualReminderDisabler;

/**
 * Scheduling contract for rituals, reminders, skill levels and push configs; each kind has
 * matching schedule, reschedule or cancel methods.
 */
public interface NotificationScheduler {
    void removePendingRitualReminderDisablerNotification(Ritual ritual);

    void showRitualMissedNotification(Reminder reminder, String reminderTitle);

    void cancelAll();

    /**
     * Takes an explicit trigger time rather than one derived from the ritual itself.
     */
    void scheduleAt(RitualReminderDisabler disabling, Ritual ritual, DateTime triggerAt);

    void cancelRitualNotification(Ritual ritual);

    void scheduleConfig(PushNotificationConfig pushConfig, DateTime triggerAt);

    void showRitualResumedNotification(Ritual ritual);

    void showAlarmNotification(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits);

    void cancelConfig(PushNotificationConfig pushConfig);

    /** Shows a push config right away: scheduled for now. */
    default void showNotification(PushNotificationConfig pushConfig) {
        scheduleConfig(pushConfig, DateTime.now());
    }

    void cancelById(String notificationId);

    void showOneTimeReminderNotification(SkillLevel skillLevel);

    void showSimpleAlarmNotification(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits);

    void hideRitualNotification(Ritual ritual);

    void cancelUserHabitNotification(Ritual ritual);

    void updateUserHabitNotification(Ritual ritual, ArrayList<UserHabit> userHabits);

    void cancelOneTimeReminderNotification(SkillLevel skillLevel);

    void showSnoozedHabitsNotification(Ritual ritual, ArrayList<UserHabit> userHabits);

    void cancelContentNotification(SkillLevel skillLevel);

    void showSkillLevelAlarmNotification(Reminder reminder, long reminderId, List<UserHabit> userHabits, SkillLevel skillLevel);
}
