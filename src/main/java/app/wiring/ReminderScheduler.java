/*
 * Picks, from a list of predefined reminders, the one whose time of day comes soonest after now,
 * and schedules a notification for it on today's or tomorrow's date. Times are compared as minutes
 * since midnight, wrapping past midnight, and only the clock and notification scheduler take part
 * in the scheduling method.
 */
package app.wiring;

import app.dailycheck.ReminderManager;
import app.datetime.NowSource;
import app.notifications2.NotificationScheduler;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import lormeren.RitualReminderDisabler;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.RuleEngine;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public final class ReminderScheduler {
    public final ConfigHolder holder;
    public final RitualRepository repository;
    public final ScheduleRepository dataSource;
    public final ReminderManager config;
    public final RuleEngine ruleEngine;
    public final NotificationScheduler notifier;
    public final NowSource clock;
    public final ReminderTimeUtil timeUtil;

    public ReminderScheduler(ConfigHolder configHolder, RitualRepository ritualRepository, ScheduleRepository scheduleRepository, ReminderManager reminderManager, RuleEngine ruleEngine, NotificationScheduler notificationScheduler, NowSource nowSource, ReminderTimeUtil timeUtil) {
        this.holder = configHolder;
        this.repository = ritualRepository;
        this.dataSource = scheduleRepository;
        this.config = reminderManager;
        this.ruleEngine = ruleEngine;
        this.notifier = notificationScheduler;
        this.clock = nowSource;
        this.timeUtil = timeUtil;
    }

    /**
     * Ties keep the earlier pick: a later candidate replaces it only when strictly sooner, so the
     * first of equally timed reminders wins. An empty list schedules nothing; elements are cast to
     * Reminder, so any other type throws ClassCastException.
     */
    public final void scheduleNextReminder(RitualReminderDisabler config, Ritual ritual, ArrayList predefReminders) {
        NowSource clock = this.clock;
        DateTime now = clock.now();
        Iterator iterator = predefReminders.iterator();
        Reminder reminder = null;
        while (iterator.hasNext()) {
            Reminder candidate = (Reminder) iterator.next();
            if (reminder != null) {
                // Minutes until each reminder fires, wrapping past midnight.
                int nowMinutes = (now.getHourOfDay() * 60) + now.getMinuteOfHour();
                int reminderMinutes = (reminder.getHour().intValue() * 60) + reminder.getMinute().intValue();
                // Example: at 23:00 (1380) a reminder at 07:30 (450) is 1440 - 930 = 510 minutes
                // away, while one at 23:30 (1410) is 30 away, so the 23:30 one is kept. A reminder
                // at the current minute scores 0 and wins.
                int reminderDelay = nowMinutes > reminderMinutes ? 1440 - (nowMinutes - reminderMinutes) : reminderMinutes - nowMinutes;
                int nowMinutes2 = (now.getHourOfDay() * 60) + now.getMinuteOfHour();
                int candidateMinutes = (candidate.getHour().intValue() * 60) + candidate.getMinute().intValue();
                int candidateDelay = nowMinutes2 > candidateMinutes ? 1440 - (nowMinutes2 - candidateMinutes) : candidateMinutes - nowMinutes2;
                if (reminderDelay <= candidateDelay) {
                    continue;
                }
            }
            reminder = candidate;
        }
        if (reminder != null) {
            DateTime today = clock.now();
            // Built from today's date and the reminder's hour and minute in the default time zone,
            // using a fresh now() rather than the loop's value.
            DateTime dateTime = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), reminder.getHour().intValue(), reminder.getMinute().intValue());
            // Already past today: schedule for tomorrow.
            if ((today.getHourOfDay() * 60) + today.getMinuteOfHour() > (reminder.getHour().intValue() * 60) + reminder.getMinute().intValue()) {
                // Only a strictly earlier time moves to tomorrow, so a reminder at the current
                // minute stays on today, matching the zero delay it got in the loop.
                dateTime = dateTime.plusDays(1);
            }
            this.notifier.scheduleAt(config, ritual, dateTime);
        }
    }
}
