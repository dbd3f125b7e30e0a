package dravovio.sync;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Mode 0 accepts strings missing from the set, any other mode accepts values contained in it.
 */
public final class SetMembershipPredicate implements Predicate {
    public final Set set;
    public final int mode;

    public SetMembershipPredicate(final Set set, final int mode) {
        this.mode = mode;
        this.set = set;
    }

    @Override
    public final boolean test(final Object value) {
        switch (this.mode) {
            case 0:
                // The cast means mode 0 throws ClassCastException for any non-null value that is
                // not a String; other modes accept any type.
                return !this.set.contains((String) value);
            default:
                return this.set.contains(value);
        }
    }
}
