/*
 * Post notification for a like, adding no members of its own.
 */
package app.notifications;

public abstract class PostLikedNotificationItem implements PostNotificationItem {
}
