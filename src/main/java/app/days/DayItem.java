package app.days;

import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import java.util.List;

import org.joda.time.DateTime;

/**
 * One day of a ritual: its habits, each paired with whether it was done that day, and how the day
 * stands (selected, today, in the future, complete, skipped). index is its position in the day
 * list. ritual, alarmTime and canAddHabit are what the day's page shows: the ritual, its alarm
 * time and whether a habit may be added.
 */
public final class DayItem {
    public final DateTime date;
    public final List<ImmutablePair<UserHabit, Boolean>> habits;
    public final boolean selected;
    public final boolean today;
    public final int index;
    public final boolean future;
    public final boolean complete;
    public final boolean skipped;
    public final Ritual ritual;
    public final DateTime alarmTime;
    public final boolean canAddHabit;

    public DayItem(DateTime date, List<ImmutablePair<UserHabit, Boolean>> habits, boolean selected, boolean today,
                   int index, boolean future, boolean complete, boolean skipped, Ritual ritual,
                   DateTime alarmTime, boolean canAddHabit) {
        this.date = date;
        this.habits = habits;
        this.selected = selected;
        this.today = today;
        this.index = index;
        this.future = future;
        this.complete = complete;
        this.skipped = skipped;
        this.ritual = ritual;
        this.alarmTime = alarmTime;
        this.canAddHabit = canAddHabit;
    }

    public boolean isToday() {
        return today;
    }

    /** Whether this day is the calendar day before today. */
    public boolean isYesterday() {
        return DateTimeComparisons.isSameDay(date, DateTimes.now().minusDays(1));
    }

    /** The day's habits, each paired with whether it was done that day. */
    public List<ImmutablePair<UserHabit, Boolean>> getUserHabits() {
        return habits;
    }
}
