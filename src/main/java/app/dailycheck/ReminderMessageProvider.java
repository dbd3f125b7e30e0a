/*
 * Works out the reminder text to show at a given time. Each ritual not yet done on that shifted
 * day whose latest reminder is enabled and repeats on that weekday gets its content loaded
 * asynchronously, and each loaded body is stored in messagesByMinute under its reminder's
 * hour*100+minute. Once all loads finish, the task yields the entry for the given time's own hour
 * and minute, or null.
 */
package app.dailycheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.config4.RemoteConfigStore.ScriptName;
import app.storage2.DayEndProperty;
import tasks.Task;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.ReminderDays;
import co.sylavik.shared.data.Ritual;
import content2.NotificationContentManager;

/**
 * Provides the reminder messages of a day.
 */
public final class ReminderMessageProvider implements DayMessageSource {

    public final RitualRepository rituals;
    public final ScheduleRepository habits;
    public final NotificationContentManager notifier;
    public final SkillLifecycle formatter;
    public final ReminderManager timeline;
    public final DayEndProperty preferences;
    public final AppDateTime dayUtils;
    /**
     * Replaced at the start of each messagesFor call and filled by the load callbacks; keys are
     * hour*100+minute, so 7:05 becomes 705.
     */
    public HashMap<Integer, String> messagesByMinute = new HashMap<>();

    public ReminderMessageProvider(RitualRepository rituals, ScheduleRepository habits,
                                      NotificationContentManager notifier, SkillLifecycle formatter, ReminderManager timeline,
                                      DayEndProperty preferences, AppDateTime dayUtils) {
        this.rituals = rituals;
        this.habits = habits;
        this.notifier = notifier;
        this.formatter = formatter;
        this.timeline = timeline;
        this.preferences = preferences;
        this.dayUtils = dayUtils;
    }

    @Override
    public Task<String> messagesFor(DateTime day) {
        messagesByMinute = new HashMap<>();

        // allDone stays true only if every ritual was done on the given shifted day, and lastDone
        // ends as the last ritual's date; with no rituals lastDone stays null and nothing is
        // added.
        boolean allDone = true;
        DateTime lastDone = null;
        for (Ritual ritual : rituals.findCustomRituals()) {
            lastDone = ritual.getLastDone();
            allDone = dayUtils.isSameShiftedDay(lastDone, day) && allDone;
        }

        DateTime lastDoneAtDay = null;
        if (allDone && lastDone != null) {
            // With everything done, formatter.onStart runs and an empty string is stored at
            // 00:00:01 of that day, whose key is 0, so a call at midnight yields an empty string
            // unless a reminder at 00:00 replaces it.
            lastDoneAtDay = new DateTime(lastDone.getYear(), lastDone.getMonthOfYear(),
                lastDone.getDayOfMonth(), 0, 0, 1);
        }

        if (lastDoneAtDay != null) {
            int key = lastDoneAtDay.getHourOfDay() * 100 + lastDoneAtDay.getMinuteOfHour();
            formatter.onStart();
            messagesByMinute.put(key, "");
        }

        List<Task<String>> futures = new ArrayList<>();
        for (final Ritual r : rituals.findCustomRituals()) {
            // Check if performed today
            DateTime lastDoneDate = r.getLastDone();
            final Reminder pref = habits.findLatestAlarm(r);
            // Rituals done that day, or with no reminder, a disabled one or one that does not
            // repeat on this weekday, get an immediate null result and add nothing to the map.
            Task<String> f = (dayUtils.isSameShiftedDay(lastDoneDate, day) || pref == null
                || !pref.getEnabled() || !ReminderDays.repeatsOn(pref, day.getDayOfWeek()))
                ? Task.forResult(null) : notifier.loadNotificationContent(ScriptName.RITUAL_REMINDER, r,
                        timeline.dateCalculator.nextRitualTime(r, day)).continueWith(t -> messageAt(pref, t.getResult() == null ? null : t.getResult().getBody()));
            futures.add(f);
        }

        return Task.whenAll(futures).onSuccess(t -> messagesByMinute.get(day.getHourOfDay() * 100 + day.getMinuteOfHour()));
    }

    private String messageAt(Reminder reminder, String message) {
        // A missing body stores nothing; reminders sharing a minute overwrite each other, and the
        // last callback to run wins.
        if (message == null) {
            return null;
        }
        int key = reminder.getHour() * 100 + reminder.getMinute();
        messagesByMinute.put(key, message);

        return message;
    }
}
