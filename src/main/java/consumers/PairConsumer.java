/*
 * A Consumer whose behaviour is picked by kind at construction; each accepted value is cast and
 * split between the two holders.
 */
package consumers;

import java.util.function.Consumer;

import home.items.DailyCoachingItem;
import tasks.ValueHolder;

/**
 * Fills two value holders from each value. Kind 4: the daily coaching card's title and subtitle.
 */
public final class PairConsumer implements Consumer {
    public final int kind;
    public final ValueHolder first;
    public final ValueHolder second;

    public PairConsumer(int kind, ValueHolder first, ValueHolder second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 4: {
                // The cast throws a ClassCastException if kind 4 is handed anything other than a
                // DailyCoachingItem.
                DailyCoachingItem item = (DailyCoachingItem) value;
                first.set(item.title);
                second.set(item.subtitle);
                return;
            }
            default:
                // Any kind other than 4 throws on each call to accept, not at construction.
                throw new IllegalStateException("PairConsumer kind " + kind + " is not written");
        }
    }
}
