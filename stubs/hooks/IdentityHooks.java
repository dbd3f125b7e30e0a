// Stand-in for the Amplitude analytics connector (not served) under the name the app's copy
// uses: the event bridge's receivers (initListeners) and the identity store's listeners.
package hooks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class IdentityHooks {
    public final Listeners initListeners = new Listeners();
    public final Listeners identityListeners = new Listeners();

    /** Listeners told of every value dispatched to them. */
    public static final class Listeners {
        private final List<Consumer<Object>> listeners = new ArrayList<>();

        public synchronized void add(Consumer<Object> listener) {
            listeners.add(listener);
        }

        public void dispatch(Object value) {
            List<Consumer<Object>> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (Consumer<Object> listener : copy) {
                listener.accept(value);
            }
        }
    }
}
