/*
 * Abstract read-only view of a notification list with its unread and unseen counts.
 */
package app.notifications;

import java.util.List;

public abstract class CyvoNia {
    public abstract List<NotificationItem> getNotifications();

    public abstract int getUnreadCount();

    public abstract int getUnseenCount();
}
