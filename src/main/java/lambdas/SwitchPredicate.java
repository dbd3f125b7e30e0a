package lambdas;

import app.journal2.MultiChoiceQuestion;

import java.util.function.Predicate;

/**
 * Predicate selected by kind. Kind 15 keeps the journal questions whose choices are pill buttons.
 */
public final class SwitchPredicate implements Predicate {
    public final int kind;

    public SwitchPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 15:
                return obj instanceof MultiChoiceQuestion;
            default:
                throw new IllegalStateException("No predicate of kind " + kind);
        }
    }
}
