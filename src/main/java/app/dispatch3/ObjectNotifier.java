/*
 * Holds a payload object; when invoked, it casts its argument to EventListener and null-checks it
 * through getClass.
 */
package app.dispatch3;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ObjectNotifier implements ListenerSet.Event {



    public final Object payload;

    public ObjectNotifier(
            EventListener.EventTime eventTime, Object payload,
            long mediaTimeMs) {
        this.payload = payload;
    }

    @Override
    public final void invoke(Object object) {
        EventListener instance = (EventListener) object;
        instance.getClass();
    }
}
