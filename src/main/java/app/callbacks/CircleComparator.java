package app.callbacks;

import java.util.Comparator;

import app.contentstate.ContentWithFlags;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.feature.sync.content.entities.habit.data.RemoteHabit;

/**
 * kind selects the element type and the ordering; passing another type throws
 * ClassCastException.
 */
public final class CircleComparator implements Comparator {
    public final int kind;

    public CircleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 5:
                // Positions in natural order.
                return Integer.compare((Integer) o1, (Integer) o2);
            case 9:
                // Remote habits, oldest update first.
                return Long.compare(((RemoteHabit) o1).getUpdatedAt(), ((RemoteHabit) o2).getUpdatedAt());
            case 10: {
                // Habits offered for a ritual that has no defined order: by name, ignoring case.
                Habit first = ((ContentWithFlags) o1).content;
                Habit second = ((ContentWithFlags) o2).content;
                return String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));
            }
            default:
                throw new IllegalArgumentException("Unknown comparator kind " + this.kind);
        }
    }
}
