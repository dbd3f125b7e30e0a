package listeners;

/**
 * Dispatches events to listener objects; an event is a Listener run once per listener object.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    /** One event, run against each listener object it is dispatched to. */
    public interface Listener {
        void invoke(Object listener);
    }
}
