package predicates;

import java.util.function.Predicate;

import app.circles.model.Circle;
import app.circles.model.CircleOrigin;
import app.today5.RitualBubbleContext;
import schedule.ScheduleStatus;

/**
 * Stream filters by index. Index 8: the stored circle was not joined while adding a post (the joined
 * circles storage keeps no joined flag), so circles count as available once any other is stored, as
 * the tabs' joined circles listener counts them.
 */
public final class IndexedPredicate implements Predicate {
    public final int index;
    public final Object target;
    public final boolean flag;

    public IndexedPredicate(int index) {
        this(index, null, false);
    }

    public IndexedPredicate(int index, Object target, boolean flag) {
        this.index = index;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public boolean test(Object value) {
        switch (index) {
            case 1:
                // A ritual bubble status with a next alarm (a ritual without an enabled alarm has
                // none, and has no place in the alarm order); with force set, one whose alarm was
                // dismissed is dropped.
                return ((ScheduleStatus) value).nextTime != null
                        && !(flag && ((RitualBubbleContext) target).wasDismissed((ScheduleStatus) value));
            case 8:
                return ((Circle) value).getOrigin() != CircleOrigin.JOINED_WHILE_ADDING_POST;
            default:
                throw new IllegalStateException("IndexedPredicate index " + index + " is not written");
        }
    }
}
