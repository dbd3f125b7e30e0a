/*
 * Notification tied to a feed post: its date, feed id and type, and post id and text.
 */
package app.notifications;

import org.joda.time.DateTime;

public interface PostNotificationItem extends NotificationItem {
    DateTime getDate();

    String getFeedId();

    int getFeedType();

    String getPostId();

    String getPostText();
}
