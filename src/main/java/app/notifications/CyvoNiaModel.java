/*
 * Immutable value holding a notification list with its unseen and unread counts, plus value-based
 * equality, hashing and a string form.
 */
package app.notifications;

import java.util.ArrayList;
import java.util.List;

public final class CyvoNiaModel extends CyvoNia {
    public final int unseenCount;
    public final int unreadCount;
    public final List<NotificationItem> notifications;

    /**
     * The list reference is stored as passed, so later changes the caller makes to it show through
     * getNotifications.
     */
    public CyvoNiaModel(int unseenCount, int unreadCount, ArrayList<NotificationItem> notifications) {
        this.unseenCount = unseenCount;
        this.unreadCount = unreadCount;
        this.notifications = notifications;
    }

    @Override
    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int getUnseenCount() {
        return unseenCount;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so any CyvoNia with equal counts and an equal
        // list counts as equal.
        if (obj instanceof CyvoNia) {
            CyvoNia cyvoNia = (CyvoNia) obj;
            if (this.unseenCount != cyvoNia.getUnseenCount()
                    || this.unreadCount != cyvoNia.getUnreadCount()
                    || !this.notifications.equals(cyvoNia.getNotifications())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Mixes the unseen count, the unread count and the list hash using the multiplier 1000003.
     * These are the three values equals compares, so equal models hash alike.
     */
    public int hashCode() {
        return ((((this.unseenCount ^ 1000003) * 1000003) ^ this.unreadCount) * 1000003)
                ^ this.notifications.hashCode();
    }

    /**
     * Writes both counts into the prefix, then hands the list and the closing brace to the helper.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("CyvoNiaModel{unseen=");
        builder.append(this.unseenCount);
        builder.append(", unread=");
        builder.append(this.unreadCount);
        builder.append(", notifications=");
        return android.support.v4.media.SharedHelpers.appendAndBuild(builder, this.notifications, "}");
    }
}
