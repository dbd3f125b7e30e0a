package app.tabs;

import java.util.List;
import java.util.function.Predicate;

/** Kind 0: true when the list given at construction contains the tested tab. */
public final class ContainsPredicate implements Predicate {
    public final Object target;
    public final int kind;

    public ContainsPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        return ((List) target).contains(obj);
    }
}
