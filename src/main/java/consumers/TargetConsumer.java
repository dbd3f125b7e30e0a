package consumers;

import java.util.function.Consumer;

import app.circles.CircleRepository;

/**
 * Hands each streamed value to the captured target. Kind 3: the circle cache drops its entries for
 * the circle id, as leaving a circle does, so the circle is loaded afresh once joined.
 */
public final class TargetConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public TargetConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 3:
                ((CircleRepository) target).evictCircle((String) value);
                return;
            default:
                throw new IllegalStateException("TargetConsumer kind " + kind + " is not written");
        }
    }
}
