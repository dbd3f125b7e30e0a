package app.dispatch3;

import util.Broadcaster;

public final class ObjectNotifier implements Broadcaster.Action {



    public final Object payload;

    /**
     * Only payload is kept. eventTime and mediaTimeMs are not stored.
     */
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
