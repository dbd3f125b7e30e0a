package filters;

import app.circles.model.Circle;

import circle.CircleConfig;

import java.util.function.Predicate;

/**
 * Filter predicate; {@code kind} picks the test. Kind 4 (the only one) keeps the circle configs
 * whose id is the captured circle's id.
 */
public final class SwitchPredicate implements Predicate {
    public final int kind;
    public final Object captured;

    public SwitchPredicate(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            default:
                return ((CircleConfig) obj).getId().equals(((Circle) this.captured).getId());
        }
    }
}
