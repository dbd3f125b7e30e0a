/*
 * Adapts one of two actions to BiConsumer, chosen by switchId: kind 0 stores the pair in the
 * target Map through SendMailOperation.putIfNotNull, and any other kind forwards the call to the
 * target BiConsumer.
 */
package co.sylavik.shared.operation;

import java.util.Map;
import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final int switchId;
    public final Object target;

    public BiConsumerAdapter(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (this.switchId) {
            case 0:
                SendMailOperation.putIfNotNull((Map) this.target, (String) first, second);
                return;
            // Any switchId other than 0 reverses the arguments, so accept(a, b) calls
            // target.accept(b, a); the target must then be a BiConsumer, or the cast throws
            // ClassCastException.
            default:
                ((BiConsumer) this.target).accept(second, first);
                return;
        }
    }
}
