package app.callbacks;

import java.util.Comparator;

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
            default:
                throw new IllegalArgumentException("Unknown comparator kind " + this.kind);
        }
    }
}
