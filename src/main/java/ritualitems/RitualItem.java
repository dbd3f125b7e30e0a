package ritualitems;

import co.sylavik.shared.data.Habit;

import java.util.Objects;

/**
 * One step of the progress shown while a ritual is played: the habit at position is done, is the
 * one being played (its habit is then known) or is still to come.
 */
public final class RitualItem {
    public enum State {
        DONE, CURRENT, UPCOMING
    }

    public final int position;
    public final State state;
    /** The habit being played for the CURRENT step, null for the others. */
    public final Habit habit;

    public RitualItem(int position, State state, Habit habit) {
        this.position = position;
        this.state = state;
        this.habit = habit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RitualItem)) return false;
        RitualItem that = (RitualItem) o;
        return position == that.position && state == that.state && Objects.equals(habit, that.habit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, state, habit);
    }
}
