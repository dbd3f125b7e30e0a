/*
 * Stores, schedules and removes ritual and skill-level reminders, keeping the reminder table and
 * the alarmScheduler callbacks in step. Query helpers select reminders by ritual and AlarmType, or
 * by skill level, and hand them to deleteReminders, which notifies alarmScheduler, deletes each
 * row and reschedules the owning ritual. Every creation and reschedule path ends in
 * scheduleReminder, which persists first and then decides whether to register the alarm.
 * resolveStartTime moves the start to the next day when the ritual is already done today.
 * updateReminder2 disables one-off reminders that can no longer fire, so later full reschedules
 * skip them.
 */
package app.dailycheck;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import app.datetime.NowSource;
import app.notifications2.NotificationScheduler;
import app.payload.PayloadHolder;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;
import app.storage2.DayEndProperty;
import app.ui.state.ResultHolder;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.SceneFilter;
import co.sylavik.shared.ruleengine.data.reminder.ReminderRepeats;

import com.yahoo.squidb.data.SquidDatabase;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

import reflect.ReminderRepeatUtil;

import com.google.common.base.Splitter;

public final class ReminderManager {
    public final RitualTimeCalculator dateCalculator;
    /**
     * Supplies the hour count added to the start of the next day in resolveStartTime.
     */
    public final DayEndProperty timeOffsetProvider;
    /**
     * Its result's rescheduleRitual runs after an enabled reminder is rescheduled through
     * updateReminderSchedule.
     */
    public final ResultHolder widgetUpdater;
    public final UserHabitRepository preferences;
    public final NotificationScheduler cardUpdater;
    public final RitualRepository skillRepository;
    public final ScheduleRepository reminderRepository;
    public final NowSource clock;
    /**
     * Its payload's countHabits gates scheduling for rituals whose type is not a custom time.
     */
    public final PayloadHolder canScheduleChecker;
    public final RitualScheduleCallback alarmScheduler;
    public final DelayExpressionTranslator ruleEngine;

    public ReminderManager(RitualScheduleCallback alarmScheduler, ScheduleRepository reminderRepository,
                           UserHabitRepository preferences, RitualRepository skillRepository,
                           DayEndProperty timeOffsetProvider, RitualTimeCalculator dateCalculator,
                           ResultHolder widgetUpdater, NotificationScheduler cardUpdater,
                           DelayExpressionTranslator ruleEngine, PayloadHolder canScheduleChecker,
                           NowSource clock) {
        this.alarmScheduler = alarmScheduler;
        this.reminderRepository = reminderRepository;
        this.preferences = preferences;
        this.skillRepository = skillRepository;
        this.timeOffsetProvider = timeOffsetProvider;
        this.dateCalculator = dateCalculator;
        this.widgetUpdater = widgetUpdater;
        this.cardUpdater = cardUpdater;
        this.ruleEngine = ruleEngine;
        this.canScheduleChecker = canScheduleChecker;
        this.clock = clock;
    }

    /**
     * Each matching row goes through deleteReminder, so every deletion also notifies
     * alarmScheduler and reschedules the ritual.
     */
    public final void deleteBipReminders(Ritual ritual) {
        Query query = Query.select(Reminder.columns);
        query.where(Criterion.and(Reminder.ritualIdProperty.eq(ritual.getId()), Reminder.typeProperty.eq(AlarmType.ALARM_BIP)));
        ArrayList bipReminders = reminderRepository.readList(
                reminderRepository.database.query(Reminder.class, query));
        deleteReminders(bipReminders);
    }
    public final void dismissAlarms(Ritual ritual) {
        Query query = Query.select(Reminder.columns);
        query.where(Criterion.and(Reminder.ritualIdProperty.eq(ritual.getId()), Reminder.typeProperty.eq(AlarmType.DISMISS_ALARM)));
        ArrayList dismissReminders = reminderRepository.readList(
                reminderRepository.database.query(Reminder.class, query));
        deleteReminders(dismissReminders);
    }
    public final void deleteSkillReminders(SkillLevel skillLevel) {
        Query query = Query.select(Reminder.columns);
        // Matches on the skill level id alone, so reminders of every AlarmType tied to this level
        // are removed.
        query.where(Reminder.skillLevelIdProperty.eq(skillLevel.getUid()));
        ArrayList reminders = reminderRepository.readList(
                reminderRepository.database.query(Reminder.class, query));
        deleteReminders(reminders);
    }

    public final void deleteNotifications(Ritual ritual) {
        Query query = Query.select(Reminder.columns);
        query.where(Criterion.and(Reminder.ritualIdProperty.eq(ritual.getId()), Reminder.typeProperty.eq(AlarmType.NOTIFICATION)));
        ArrayList notifications = reminderRepository.readList(
                reminderRepository.database.query(Reminder.class, query));
        deleteReminders(notifications);
    }

    public final void deleteReminder(Reminder reminder) {
        // alarmScheduler is notified before the delete, so the callback sees the reminder while
        // its row still exists.
        alarmScheduler.onRitualChanged(reminder);
        long reminderId = reminder.getId();
        SquidDatabase db = reminderRepository.database;
        db.delete(Reminder.class, reminderId);
        Ritual ritual = reminder.getRitual();

        // Reminders without a ritual stop here. Otherwise the ritual's bip reminders are removed
        // too; this row is already deleted, so the nested query cannot return it again.
        // cardUpdater then reschedules the ritual.
        if (ritual != null) {
            deleteBipReminders(ritual);
            cardUpdater.rescheduleRitual(ritual);
        }
    }

    public final void deleteReminders(ArrayList reminders) {
        for (Reminder reminder : (ArrayList<Reminder>) reminders) {
            deleteReminder(reminder);
        }

    }

    /**
     * Notifies alarmScheduler, then keeps the row but stores it as disabled, so rescheduleAll no
     * longer selects it.
     */
    public final void disableReminder(Reminder reminder) {
        alarmScheduler.onRitualChanged(reminder);
        reminder.setEnabled(Boolean.FALSE);
        reminderRepository.database.persist(reminder);
    }

    /**
     * Returns true only when at least one disabled alarm was switched on. Alarms that are already
     * enabled are neither touched nor rescheduled, and an empty list returns false.
     */
    public final boolean enableReminders(Ritual ritual) {
        boolean result = false;
        for (Reminder reminder : (ArrayList<Reminder>) reminderRepository.listAlarms(ritual)) {
            if (!reminder.getEnabled()) {
                reminder.setEnabled(Boolean.TRUE);
                rescheduleReminder(reminder, ritual);
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns startTime unchanged unless the ritual was last done on that same day. In that case
     * it moves to the start of the next day plus timeOffsetProvider hours. Example: startTime
     * 15:30, done today, offset 4 gives 04:00 tomorrow. A null lastDone leaves startTime as it is.
     */
    public final DateTime resolveStartTime(Ritual ritual, DateTime startTime) {
        AppDateTime.create();
        // The same-day test compares lastDone with AppDateTime's adjusted day for startTime, not
        // with startTime itself.
        DateTime startOfDay = AppDateTime.adjustToDay(startTime);
        if (ritual.getLastDone() != null && DateTimeComparisons.isSameDay(ritual.getLastDone(), startOfDay)) {
            startTime = startTime.withTimeAtStartOfDay().plusDays(1).plusHours(timeOffsetProvider.getValue().intValue());
        }

        return startTime;
    }

    /**
     * Computes the start once for all alarms and notifies alarmScheduler for each before
     * scheduling it; rescheduleFor skips that notification.
     */
    public final void rescheduleReminders(Ritual ritual) {
        DateTime startDate = resolveStartTime(ritual, DateTimes.now());

        for (Reminder alarm : (ArrayList<Reminder>) reminderRepository.listAlarms(ritual)) {
            alarmScheduler.onRitualChanged(alarm);
            scheduleReminder(alarm, startDate);
        }

    }

    /**
     * Only enabled reminders are loaded, and all are measured against one shared now. Ritual
     * reminders go through updateReminderSchedule, which adds the done-today shift and the widget
     * refresh; ritual-less ones are scheduled from now directly.
     */
    public final void rescheduleAll() {
        DateTime dateTime = DateTimes.now();
        Query query = Query.select(Reminder.columns);
        query.where(Reminder.isEnabledProperty.eq(true));
        ArrayList reminders = reminderRepository.readList(
                reminderRepository.database.query(Reminder.class, query));

        for (Reminder re : (ArrayList<Reminder>) reminders) {
            if (re.getRitual() != null) updateReminderSchedule(re, re.getRitual(), dateTime);
            else updateReminder2(re, dateTime);
        }
    }

    /**
     * Any existing reminders for this skill level are deleted first. Only year through minute
     * reach setSchedule, so seconds are dropped.
     */
    public final void createSkillReminder(SkillLevel skillLevel, DateTime dateTime, AlarmType type) {
        deleteSkillReminders(skillLevel);
        Reminder reminder = new Reminder();
        reminder.setType(type);
        reminder.setSchedule(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
        // The skill level object is kept as a transitory value, which SquiDB does not write to the
        // table; the stored link is the uid set next.
        reminder.putTransitory("skillLevel", skillLevel);
        reminder.set(Reminder.skillLevelIdProperty, skillLevel.getUid());
        if (scheduleReminder(reminder, DateTimes.now())) reminder.getId();
    }

    /**
     * The reminder is persisted before any check, so it stays stored even when this returns false
     * for being disabled, unschedulable or in the past. Returns true once alarmScheduler has been
     * given a time.
     */
    public final boolean scheduleReminder(Reminder reminder, DateTime dateTime) {
        SquidDatabase db = reminderRepository.database;
        boolean isModified = db.persist(reminder);
        if (!isModified) {
            Ln.e("ReminderManager", "Reminder will not be scheduled: failed to store it");
            return false;
        } else if (!reminder.getEnabled()) {
            Ln.w("ReminderManager", "Reminder will not be scheduled: disabled");
            return false;
        } else {
            Ritual ritual = reminder.getRitual();
            boolean canSchedule;
            if (ritual != null) {
                // a ritual without a custom time is only scheduled while its count is non-zero
                String timeType = ritual.get(Ritual.typeProperty);
                // A null type counts as not custom, so it also needs a non-zero count.
                canSchedule = !((timeType == null || !timeType.startsWith("customTime"))
                        && canScheduleChecker.payload.countHabits(ritual.getId()) == 0);
            } else {
                canSchedule = true;
            }
            if (!canSchedule) {
                Ln.w("ReminderManager", "Reminder will not be scheduled: canSchedule == false");
                return false;
            } else {
                // Applies the reminder's time of day to dateTime. Repeating reminders then move to
                // the next allowed date, computed from that result and dateTime.
                DateTime scheduledDate = RitualTimeCalculator.applyTimeOfDay(reminder, dateTime);
                if (reminder.isRepeating()) {
                    DateTime nextAllowedTime = RitualTimeCalculator.nextAllowedDate(reminder, scheduledDate, dateTime);
                    alarmScheduler.onRitualScheduled(reminder, nextAllowedTime);
                } else {
                    // A one-off time equal to dateTime counts as past, because isAfter is strict.
                    if (!scheduledDate.isAfter(dateTime)) {
                        Ln.w("ReminderManager", "Reminder will not be scheduled: date in the past");
                        return false;
                    }

                    alarmScheduler.onRitualScheduled(reminder, scheduledDate);
                }

                return true;
            }
        }
    }

    /**
     * Uses the same start-time rule as rescheduleReminders, but alarmScheduler is not notified
     * before each alarm is scheduled.
     */
    public final void rescheduleFor(Ritual ritual) {
        DateTime startFrom = resolveStartTime(ritual, DateTimes.now());

        for (Reminder alarm : (ArrayList<Reminder>) reminderRepository.listAlarms(ritual)) {
            scheduleReminder(alarm, startFrom);
        }

    }

    /**
     * Returns the new id, or -1 when scheduleReminder returns false. A reminder that returns -1
     * may still be stored if the persist itself succeeded.
     */
    public final long createReminder(Ritual ritual, DateTime dateTime, AlarmType type) {
        Reminder reminder = new Reminder();
        reminder.setType(type);
        reminder.setSchedule(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
        reminder.setRitual(ritual);
        return !scheduleReminder(reminder, DateTimes.now()) ? -1L : reminder.getId();
    }

    public final void createRepeatingReminder(Ritual ritual, String timeString, String daysString) {
        // Accepts H:MM or HH:MM with hour 0 to 23 and minute 0 to 59, single digits allowed, e.g.
        // 7:05 or 23:59. Input such as 24:00 fails, and the time then comes from ruleEngine's
        // clock.
        boolean matches = timeString.matches("^(2[0-3]|[01]?[0-9]):([0-5]?[0-9])$");
        NowSource ruleClock = this.ruleEngine.clock;
        int days = 0;
        int hours;
        if (!matches) {
            Ln.wtf("RuleEngineHelper", "invalid time provided: %s. Used current hour instead", timeString);
            // On invalid input, hour and minute come from two separate now() calls.
            hours = ruleClock.now().hourOfDay().get();
        } else {
            hours = Integer.parseInt(timeString.split(":")[0].trim());
        }
        int minutes;
        if (!timeString.matches("^(2[0-3]|[01]?[0-9]):([0-5]?[0-9])$")) {
            Ln.wtf("RuleEngineHelper", "invalid time provided: %s. Used current minute", timeString);
            minutes = ruleClock.now().minuteOfHour().get();
        } else {
            minutes = Integer.parseInt(timeString.split(":")[1].trim());
        }
        List<String> dayNames = Splitter.on(",").splitToList(daysString);
        // Entries are split on commas without trimming. When there is more than one entry and any
        // of them passes SceneFilter, the whole set is replaced by the fallback mask.
        if (dayNames.size() > 1 && dayNames.stream().anyMatch(new SceneFilter(0))) {
            Ln.wtf("RuleEngineHelper",
                    "%s, %s, and %s cannot be combined together or with days: monday, tuesday, etc... . '%s' used instead",
                    "alldays", "weekdays", "weekends", "weekdays");
            days = 69905;
        } else {
            try {
                for (String dayName : dayNames) {
                    // Masks are OR-ed, so "monday,friday" yields the union of both day masks. Any
                    // unknown name discards the partial result and uses the fallback.
                    days |= ReminderRepeatUtil.parseDaysMask(dayName);
                }
            } catch (ReminderRepeats.UnknownReminderRepeatsException e) {
                Ln.wtf("RuleEngineHelper", e.getMessage() + ". '%s' used instead", "weekdays");
                days = 69905;
            }
        }
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        // scheduleReminder rejects disabled reminders, so the new alarm is marked enabled before
        // scheduling.
        reminder.set(Reminder.isEnabledProperty, Boolean.TRUE);
        reminder.setType(AlarmType.ALARM);
        reminder.setTimeOfDay(hours, minutes, days);
        if (scheduleReminder(reminder, DateTimes.now())) {
            reminder.getId();
        }

    }

    public final void rescheduleReminder(Reminder reminder, Ritual ritual) {
        updateReminderSchedule(reminder, ritual, DateTimes.now());
    }

    /**
     * Shifts the start with resolveStartTime, then schedules through updateReminder2. The widget
     * refresh runs only if the reminder is still enabled afterwards, since updateReminder2 may
     * have disabled a one-off reminder whose time passed.
     */
    public final void updateReminderSchedule(Reminder reminder, Ritual ritual, DateTime dateTime) {
        updateReminder2(reminder, resolveStartTime(ritual, dateTime));
        if (reminder.getEnabled()) {
            widgetUpdater.result.get().rescheduleRitual(ritual);
        }
    }

    /**
     * With no alarms, creates one repeating alarm at hour:minute with the weekday mask. Otherwise
     * the first alarm takes the new time and the weekday mask, while the others keep their own
     * times and are only re-enabled.
     */
    public final void updateAlarmTime(int hour, int minute, Ritual ritual) {
        List<Reminder> reminders = reminderRepository.listAlarms(ritual);
        if (reminders.isEmpty()) {
            Reminder reminder = new Reminder();
            reminder.setType(AlarmType.ALARM);
            reminder.setRitual(ritual);
            // 69905 is the weekdays repeat mask
            reminder.setTimeOfDay(hour, minute, 69905);
            DateTime startTime = resolveStartTime(ritual, DateTimes.now());
            if (scheduleReminder(reminder, startTime)) {
                reminder.getId();
            }
        } else {
            Reminder first = reminders.get(0);
            // repeats is set first, so setTimeOfDay below reads the weekday mask back through
            // getRepeats.
            first.set(Reminder.repeatsProperty, 69905);
            first.set(Reminder.isEnabledProperty, Boolean.TRUE);
            first.setTimeOfDay(hour, minute, first.getRepeats());
            rescheduleReminder(first, ritual);

            for(int i = 1; i < reminders.size(); ++i) {
                Reminder reminder = reminders.get(i);
                if (!reminder.getEnabled()) {
                    reminder.setEnabled(Boolean.TRUE);
                }

                // Only alarms changed by the re-enable above are rescheduled; alarms that were
                // already enabled and unchanged keep their current schedule.
                if (reminder.isModified()) {
                    rescheduleReminder(reminder, ritual);
                }
            }
        }

    }

    /**
     * Notifies alarmScheduler, then schedules from dateTime. When that fails for a one-off
     * reminder, it is stored as disabled so later rescheduleAll passes skip it; repeating
     * reminders stay enabled.
     */
    public final void updateReminder2(Reminder reminder, DateTime dateTime) {
        Ln.d("ReminderManager", "updateReminder() called with: reminder = [" + reminder + "], dateTime = [" + dateTime + "]");
        alarmScheduler.onRitualChanged(reminder);
        boolean scheduled = scheduleReminder(reminder, dateTime);
        if (!scheduled && !reminder.isRepeating()) {
            reminder.setEnabled(Boolean.FALSE);
            reminderRepository.database.persist(reminder);
        }

    }
}
