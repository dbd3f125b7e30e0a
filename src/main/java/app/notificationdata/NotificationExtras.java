package app.notificationdata;

/**
 * Keys of the input data a scheduled push notification's work carries.
 */
public final class NotificationExtras {
    public static final int INITIAL_VALUE = 0;
    /** The push notification config, as JSON. */
    public static final String NOTIFICATION_KEY = "NOTIFICATION_KEY";

    private NotificationExtras() {
    }
}
