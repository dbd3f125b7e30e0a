/*
 * Post notification for a comment, adding the comment's id to the post fields.
 */
package app.notifications;

public abstract class PostCommentedNotificationItem implements PostNotificationItem {
    public abstract String getCommentId();
}
