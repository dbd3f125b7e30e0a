/*
 * Immutable model of a notification that someone commented on a post, keyed by its id. The
 * constructor rejects missing required fields. Equals, hashCode and toString cover all ten fields,
 * and the feed type is compared, hashed and named through helpers rather than used as a raw int.
 */
package app.notifications;

import java.util.List;

import app.discussion.model.Author;
import app.dispatch5.FeedTypeUtils;

import org.joda.time.DateTime;

public final class PostCommentedNotificationItemModel extends PostCommentedNotificationItem {
    public final String commentId;
    public final DateTime date;
    public final String feedId;
    public final int feedType;
    public final String id;
    public final boolean isRead;
    public final boolean isSeen;
    public final String postId;
    public final String postText;
    public final List<Author> users;

    /**
     * Checks run in the order id, date, postId, postText, feedId, feedType, commentId, and the
     * first missing one throws NullPointerException. For example, a null date together with a null
     * postId reports "Null date". The users list is stored without any check.
     */
    public PostCommentedNotificationItemModel(int feedType, String id, String postId, String postText, String feedId, String commentId, List<Author> users, DateTime date, boolean isRead, boolean isSeen) {
        if (id != null) {
            this.id = id;
            this.users = users;
            this.isRead = isRead;
            this.isSeen = isSeen;
            if (date != null) {
                this.date = date;
                if (postId != null) {
                    this.postId = postId;
                    if (postText != null) {
                        this.postText = postText;
                        if (feedId != null) {
                            this.feedId = feedId;
                            // A feedType of 0 counts as absent and is reported like a null field.
                            if (feedType != 0) {
                                this.feedType = feedType;
                                if (commentId != null) {
                                    this.commentId = commentId;
                                } else {
                                    throw new NullPointerException("Null commentId");
                                }
                            } else {
                                throw new NullPointerException("Null feedType");
                            }
                        } else {
                            throw new NullPointerException("Null feedId");
                        }
                    } else {
                        throw new NullPointerException("Null postText");
                    }
                } else {
                    throw new NullPointerException("Null postId");
                }
            } else {
                throw new NullPointerException("Null date");
            }
        } else {
            throw new NullPointerException("Null id");
        }
    }

    @Override
    public String getCommentId() {
        return this.commentId;
    }

    @Override
    public DateTime getDate() {
        return this.date;
    }

    @Override
    public String getFeedId() {
        return this.feedId;
    }

    @Override
    public int getFeedType() {
        return this.feedType;
    }

    /**
     * The notification id serves as the key.
     */
    @Override
    public String getKey() {
        return this.id;
    }

    @Override
    public String getPostId() {
        return this.postId;
    }

    @Override
    public String getPostText() {
        return this.postText;
    }

    @Override
    public List<Author> getUsers() {
        return this.users;
    }

    @Override
    public boolean isRead() {
        return this.isRead;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PostCommentedNotificationItemModel{id=");
        builder.append(this.id);
        builder.append(", users=");
        builder.append(this.users);
        builder.append(", isRead=");
        builder.append(this.isRead);
        builder.append(", isSeen=");
        builder.append(this.isSeen);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", postId=");
        builder.append(this.postId);
        builder.append(", postText=");
        builder.append(this.postText);
        builder.append(", feedId=");
        builder.append(this.feedId);
        builder.append(", feedType=");
        // The feed type is printed by name through the helper, not as its number.
        builder.append(androidx.appcompat.widget.FeedTypeAndBasedOnNames.feedTypeName(this.feedType));
        builder.append(", commentId=");
        return androidx.activity.MergedHelpers.appendAndBuild(builder, this.commentId, "}");
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two items are equal only when every field matches, isSeen and users included. FeedType
        // is compared with FeedTypeUtils.areEqual, and the other item's commentId is read through
        // its getter.
        if (obj instanceof PostCommentedNotificationItem) {
            PostCommentedNotificationItemModel postCommentedNotificationItemModel = (PostCommentedNotificationItemModel) ((PostCommentedNotificationItem) obj);
            if (this.id.equals(postCommentedNotificationItemModel.id) && this.users.equals(postCommentedNotificationItemModel.users) && this.isRead == postCommentedNotificationItemModel.isRead && this.isSeen == postCommentedNotificationItemModel.isSeen && this.date.equals(postCommentedNotificationItemModel.date) && this.postId.equals(postCommentedNotificationItemModel.postId) && this.postText.equals(postCommentedNotificationItemModel.postText) && this.feedId.equals(postCommentedNotificationItemModel.feedId) && FeedTypeUtils.areEqual(this.feedType, postCommentedNotificationItemModel.feedType) && this.commentId.equals(((PostCommentedNotificationItem) obj).getCommentId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 1000003 between
        // steps. Booleans map to 1231 or 1237, as Boolean.hashCode does, and feedType uses
        // FeedTypeUtils.hashOf to match areEqual.
        return ((((((((((((((((((this.id.hashCode() ^ 1000003) * 1000003) ^ this.users.hashCode()) * 1000003) ^ (this.isRead ? 1231 : 1237)) * 1000003) ^ (this.isSeen ? 1231 : 1237)) * 1000003) ^ this.date.hashCode()) * 1000003) ^ this.postId.hashCode()) * 1000003) ^ this.postText.hashCode()) * 1000003) ^ this.feedId.hashCode()) * 1000003) ^ FeedTypeUtils.hashOf(this.feedType)) * 1000003) ^ this.commentId.hashCode();
    }
}
