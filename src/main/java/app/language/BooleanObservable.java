/*
 * Base for a boolean value that listeners can follow.
 */
package app.language;

import java.util.ArrayList;

public abstract class BooleanObservable {
    public ArrayList<BooleanListener> listeners;

    public interface BooleanListener {
        void onChanged(boolean value);
    }

    public abstract boolean currentValue();

    public final void addListener(BooleanListener listener) {
        // The listener list is created on the first registration.
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
        // A new listener is called at once with the current value, so it starts in step with the
        // state.
        listener.onChanged(currentValue());
    }
}
