package app.circles;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate that tests a value against the set: kinds 0 and 1 are true when it is not in it,
 * other kinds when it is.
 */
public final class NotInSetPredicate implements Predicate {

    public final int kind;
    public final Set names;

    public NotInSetPredicate(Set names, int kind) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final boolean test(Object name) {
        int kind = this.kind;
        Set names = this.names;
        boolean contains;
        switch (kind) {
            // Kinds 0 and 1 do the same check. Both cast to String, so a non-String value throws
            // ClassCastException, while other kinds accept any object.
            case 0:
                contains = names.contains((String) name);
                break;
            case 1:
                contains = names.contains((String) name);
                break;
            default:
                return names.contains(name);
        }
        return !contains;
    }
}
