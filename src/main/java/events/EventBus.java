package events;

/** Posts events to the listeners registered with it. */
public final class EventBus {

    private EventBus() {
    }

    /** One event, run against each registered listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
