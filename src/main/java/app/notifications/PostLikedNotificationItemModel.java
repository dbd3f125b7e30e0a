/*
 * Immutable model of a notification that a post was liked, keyed by its id. It carries the post
 * fields, date, users and read and seen flags, but no comment id. The constructor validates the
 * required fields, and equality, hashing and the string form span all nine fields.
 */
package app.notifications;

import java.util.List;

import app.discussion.model.Author;
import app.dispatch5.FeedTypeUtils;

import org.joda.time.DateTime;

public final class PostLikedNotificationItemModel extends PostLikedNotificationItem {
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
     * Throws NullPointerException for the first missing field in the order id, date, postId,
     * postText, feedId, feedType. A feedType of 0 counts as missing, so an otherwise valid item
     * with feedType 0 fails with "Null feedType". The users list is stored without any check.
     */
    public PostLikedNotificationItemModel(int feedType, String id, String postId, String postText, String feedId, List<Author> users, DateTime date, boolean isRead, boolean isSeen) {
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
                            if (feedType != 0) {
                                this.feedType = feedType;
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

    /**
     * The feed type appears by its helper-given name, not as the raw int.
     */
    public String toString() {
        return "PostLikedNotificationItemModel{id=" + this.id + ", users=" + this.users
                + ", isRead=" + this.isRead + ", isSeen=" + this.isSeen + ", date=" + this.date
                + ", postId=" + this.postId + ", postText=" + this.postText + ", feedId=" + this.feedId
                + ", feedType=" + androidx.appcompat.widget.FeedTypeAndBasedOnNames.feedTypeName(this.feedType) + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PostLikedNotificationItem) {
            PostLikedNotificationItemModel postLikedNotificationItemModel = (PostLikedNotificationItemModel) ((PostLikedNotificationItem) obj);
            // Any differing field, including isSeen and the users list, makes two items unequal.
            // FeedType is compared through FeedTypeUtils.areEqual rather than with ==.
            if (!this.id.equals(postLikedNotificationItemModel.id)
                    || !this.users.equals(postLikedNotificationItemModel.users)
                    || this.isRead != postLikedNotificationItemModel.isRead
                    || this.isSeen != postLikedNotificationItemModel.isSeen
                    || !this.date.equals(postLikedNotificationItemModel.date)
                    || !this.postId.equals(postLikedNotificationItemModel.postId)
                    || !this.postText.equals(postLikedNotificationItemModel.postText)
                    || !this.feedId.equals(postLikedNotificationItemModel.feedId)
                    || !FeedTypeUtils.areEqual(this.feedType, postLikedNotificationItemModel.feedType)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same 1000003 fold over the fields in equals order, ending with
        // FeedTypeUtils.hashOf(feedType), so items that compare equal also hash equal.
        return ((((((((((((((((this.id.hashCode() ^ 1000003) * 1000003) ^ this.users.hashCode()) * 1000003)
                ^ (this.isRead ? 1231 : 1237)) * 1000003) ^ (this.isSeen ? 1231 : 1237)) * 1000003) ^
                this.date.hashCode()) * 1000003) ^ this.postId.hashCode()) * 1000003) ^
                this.postText.hashCode()) * 1000003) ^ this.feedId.hashCode()) * 1000003) ^
                FeedTypeUtils.hashOf(this.feedType);
    }
}
