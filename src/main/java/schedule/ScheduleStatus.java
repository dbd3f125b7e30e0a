/*
 * Builds an immutable snapshot of one ritual's schedule. create looks up the ritual's user items
 * and asks the reminder date calculator for the next ritual time. From these it derives an
 * availability flag, a same-day completion flag and a label id taken from the filtered items.
 */
package schedule;

import app.shake.CommonUtils;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;

import app.schedule.FallbackItemFilter;

import app.dailycheck.ReminderManager;

import app.repository.UserHabitRepository;

import app.storage2.DayEndProperty;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

import org.joda.time.DateTime;

public final class ScheduleStatus {

    public static ScheduleStatus create(Ritual habit, UserHabitRepository userHabits, ReminderManager reminderManager,
                                        DayEndProperty dayEndProperty, DateTime now, FallbackItemFilter fallbackItemFilter) {
        List<UserHabit> items = userHabits.findByRitual(habit.getId());
        // The search starts at today's midnight shifted by the day-end hours, so a value of 4
        // starts the search from 04:00 today.
        DateTime nextTime = reminderManager.dateCalculator.nextRitualTime(habit, now.withTimeAtStartOfDay().plusHours(dayEndProperty.getValue()));
        // A null next time means there is no upcoming occurrence, which makes the ritual
        // unavailable.
        boolean isAvailable = nextTime != null && AppDateTime.isSameShiftedDay(nextTime, now);
        boolean isDueToday = DateTimeComparisons.isSameDay(habit.getLastDone(), now);
        // The label filter uses the filter's own clock rather than now, while hasItems reflects
        // the unfiltered list.
        return new ScheduleStatus(
                habit,
                nextTime,
                !items.isEmpty(),
                isDueToday,
                isAvailable,
                CommonUtils.getFirstId(fallbackItemFilter.filter(items, fallbackItemFilter.clock.now()))
        );
    }

    public final Ritual habit;
    public final DateTime nextTime;
    public final boolean hasItems;
    public final boolean isDueToday;
    public final boolean isAvailable;
    public final String label;

    public ScheduleStatus(Ritual habit, DateTime nextTime, boolean hasItems, boolean isDueToday, boolean isAvailable, String label) {
        this.habit = habit;
        this.nextTime = nextTime;
        this.hasItems = hasItems;
        this.isDueToday = isDueToday;
        this.isAvailable = isAvailable;
        this.label = label;
    }
}
