package notificationprompt;

/**
 * Side effects of the notification prompt: Choice holds the answers that need no data, such as
 * asking the system for the notification permission.
 */
public interface NotificationPromptAction {

    enum Choice implements NotificationPromptAction {
        ASK_FOR_NOTIFICATION_PERMISSION
    }
}
