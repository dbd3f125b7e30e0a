/*
 * Declares the contract for scheduling local notifications: scheduling, rescheduling, showing and
 * cancelling rituals, reminders, skill levels and push configs, plus cancelling one notification
 * by ID or all of them. Only showNotification has a body, and it forwards straight to
 * cancelConfig, so whatever an implementation does in cancelConfig is also what showing a config
 * does.
 */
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

public interface NotificationScheduler {
    void scheduleRitual(Ritual ritual);

    void scheduleReminder(Reminder reminder, String reminderTitle);

    void cancelAll();

    /**
     * Unlike scheduleRitual, this takes an explicit trigger time, together with the disabler
     * passed alongside the ritual.
     */
    void scheduleAt(RitualReminderDisabler disabling, Ritual ritual, DateTime triggerAt);

    void cancelRitual(Ritual ritual);

    /**
     * Trigger times here and in scheduleAt are Joda DateTime values, the same type
     * RemoteNotificationScheduler takes.
     */
    void scheduleConfig(PushNotificationConfig pushConfig, DateTime triggerAt);

    void rescheduleRitual(Ritual ritual);

    void scheduleReminderHabits(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits);

    void cancelConfig(PushNotificationConfig pushConfig);

    /**
     * Shows a push config right away: cancelConfig is the step that posts it (the one a scheduled
     * config's worker runs); scheduling it for now would drop it, now being past by then.
     */
    default void showNotification(PushNotificationConfig pushConfig) {
        cancelConfig(pushConfig);
    }

    void cancelById(String notificationId);

    void scheduleSkillLevel(SkillLevel skillLevel);

    void rescheduleReminderHabits(Reminder reminder, boolean flag, List<UserHabit> maybeUserHabits);

    void showRitual(Ritual ritual);

    void dismissRitual(Ritual ritual);

    void scheduleRitualWithDisablers(Ritual ritual, ArrayList disablers);

    void cancelSkillLevel(SkillLevel skillLevel);

    void rescheduleRitualWithDisablers(Ritual ritual, ArrayList disablers);

    void rescheduleSkillLevel(SkillLevel skillLevel);

    void scheduleReminderForSkillLevel(Reminder reminder, long reminderId, List<UserHabit> userHabits, SkillLevel skillLevel);
}
