package events;

/**
 * The one value of work that finishes without a result: tasks and callbacks that only report
 * "done" complete with {@link #INSTANCE}.
 */
public final class NotificationEvent {

    public static final NotificationEvent INSTANCE = new NotificationEvent();

    private NotificationEvent() {
    }

    @Override
    public String toString() {
        return "NotificationEvent";
    }
}
