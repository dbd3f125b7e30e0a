/*
 * Adapts one shared ValueHolder to two callback interfaces: accept writes an incoming value into
 * the holder, and produce reads the holder's current value back out.
 */
package app.circles2;

import tasks.ValueHolder;
import callbacks.Consumer2;
import callbacks.ResultListener;
import circle.CircleConfig;

import java.util.Optional;

public final class CircleCallback implements ResultListener, Consumer2 {

    public final int kind;

    public final ValueHolder target;

    public CircleCallback(ValueHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kind 1 stores a CircleConfig, kinds 2 and 3 store an Optional<Boolean>, and any other
        // kind stores a Boolean. A value that is not a CircleConfig, Optional or Boolean
        // respectively fails the cast with ClassCastException.
        switch (this.kind) {
            case 1:
                this.target.set((CircleConfig) value);
                return;
            case 2:
                this.target.set((Optional<Boolean>) value);
                return;
            case 3:
                this.target.set((Optional<Boolean>) value);
                return;
            default:
                this.target.set((Boolean) value);
                return;
        }
    }

    @Override
    public final Object produce(Object notificationEvent) {
        // Ignores its argument and returns whatever the holder currently contains, cast to
        // Integer.
        return (Integer) this.target.get();
    }
}
