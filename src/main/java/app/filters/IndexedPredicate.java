package app.filters;

import app.journal2.TypeOfEntryQuestion;

import java.util.function.Predicate;

/**
 * Predicate selected by kind. Kind 13 keeps the journal questions that pick an entry's type.
 */
public final class IndexedPredicate implements Predicate {
    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 13:
                return obj instanceof TypeOfEntryQuestion;
            default:
                throw new IllegalStateException("No predicate of kind " + kind);
        }
    }
}
