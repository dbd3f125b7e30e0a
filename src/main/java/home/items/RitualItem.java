package home.items;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A ritual of the rituals list: the ritual with its habits and days, its streak and whether it is
 * done, due today or tomorrow, and when it starts (null for a ritual without a start time). The
 * list builder marks items near the current time as nearNow, highlighted and focused.
 */
public final class RitualItem extends ItemBase {
    public final Ritual ritual;
    public final List<UserHabit> habits;
    public final List days;
    public final int streak;
    public final boolean doneToday;
    public final int state;
    public final boolean isToday;
    public final boolean isTomorrow;
    public final DateTime startTime;
    public final boolean alarmEnabled;
    public final String firstHabitId;
    public final boolean launchRitualEnabled;
    public final boolean addHabitsEnabled;
    /** The ritual's name, the text the row shows. */
    public final String title;
    public boolean hidden;
    public boolean nearNow;
    public boolean highlighted;
    public boolean focused;
    /** How a click on the row is handled; the onboarding's items modifier sets 1. */
    public int clickMode;

    public RitualItem(Ritual ritual, List<UserHabit> habits, List days, int streak, boolean doneToday, int state,
                      boolean isToday, boolean isTomorrow, DateTime startTime, boolean alarmEnabled,
                      String firstHabitId, boolean launchRitualEnabled, boolean addHabitsEnabled) {
        super(false);
        this.ritual = ritual;
        this.habits = habits;
        this.days = days;
        this.streak = streak;
        this.doneToday = doneToday;
        this.state = state;
        this.isToday = isToday;
        this.isTomorrow = isTomorrow;
        this.startTime = startTime;
        this.alarmEnabled = alarmEnabled;
        this.firstHabitId = firstHabitId;
        this.launchRitualEnabled = launchRitualEnabled;
        this.addHabitsEnabled = addHabitsEnabled;
        this.title = ritual.getName();
    }

    @Override
    public String getKey() {
        return "Ritual_" + ritual.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        RitualItem that = (RitualItem) o;
        return streak == that.streak && doneToday == that.doneToday && state == that.state
                && isToday == that.isToday && isTomorrow == that.isTomorrow && alarmEnabled == that.alarmEnabled
                && launchRitualEnabled == that.launchRitualEnabled && addHabitsEnabled == that.addHabitsEnabled
                && hidden == that.hidden && nearNow == that.nearNow && highlighted == that.highlighted
                && focused == that.focused && Objects.equals(ritual, that.ritual) && Objects.equals(habits, that.habits)
                && Objects.equals(days, that.days) && Objects.equals(startTime, that.startTime)
                && Objects.equals(firstHabitId, that.firstHabitId) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getKey(), state, isToday, startTime);
    }
}
