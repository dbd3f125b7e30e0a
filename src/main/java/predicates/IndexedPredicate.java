package predicates;

import java.util.function.Predicate;

import app.circles.model.Circle;

/**
 * Stream filters by index. Index 8: the stored circle is joined, so circles count as available
 * once any joined circle is stored.
 */
public final class IndexedPredicate implements Predicate {
    public final int index;

    public IndexedPredicate(int index) {
        this.index = index;
    }

    @Override
    public boolean test(Object value) {
        switch (index) {
            case 8:
                return ((Circle) value).isJoined();
            default:
                throw new IllegalStateException("IndexedPredicate index " + index + " is not written");
        }
    }
}
