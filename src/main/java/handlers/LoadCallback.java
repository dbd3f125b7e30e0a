package handlers;

import alnevel.AlneVel;
import app.contentstate.ContentWithFlags;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.enums.RitualType;

import java.util.Comparator;

/**
 * Orders the habits loaded for a ritual screen; kind selects the ordering.
 * Kind 3: for a defined ritual, habits that have an order in that ritual come first, by that
 * order; the others follow by name.
 */
public final class LoadCallback implements Comparator {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 3: {
                RitualType type = ((AlneVel) this.target).ritual.getType();
                Habit first = ((ContentWithFlags) o1).content;
                Habit second = ((ContentWithFlags) o2).content;
                boolean firstOrdered = first.hasOrderFor(type);
                boolean secondOrdered = second.hasOrderFor(type);
                if (firstOrdered && secondOrdered) {
                    return Integer.compare(first.getOrderFor(type), second.getOrderFor(type));
                }
                if (firstOrdered != secondOrdered) {
                    return firstOrdered ? -1 : 1;
                }
                return String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName()));
            }
            default:
                throw new IllegalArgumentException("Unknown comparator kind " + this.kind);
        }
    }
}
