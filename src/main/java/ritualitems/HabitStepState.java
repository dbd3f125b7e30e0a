package ritualitems;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;

/**
 * Where a ritual being played stands: the habit at index (0-based) of its size habits.
 */
public final class HabitStepState {
    public final int index;
    public final int size;
    public final Habit habit;
    public final Ritual ritual;

    public HabitStepState(int index, int size, Habit habit, Ritual ritual) {
        this.index = index;
        this.size = size;
        this.habit = habit;
        this.ritual = ritual;
    }
}
