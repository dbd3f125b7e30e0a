package co.sylavik.shared.feature.notification.feed.data.model;

import java.util.List;

import co.sylavik.shared.feature.common.feed.data.model.json.AuthorJson;

/**
 * One notification of the feed as the backend sends it: its id and type ("post_commented",
 * "post_liked"), when it was created, whether it was read and seen, and the post it is about.
 */
public class NotificationJson {
    public String id;
    public String type;
    public String createdAt;
    public boolean isRead;
    public boolean isSeen;
    public Data data;

    /** The post (and comment) the notification is about, and the users who acted. */
    public static class Data {
        public String feedId;
        public String feedType;
        public String postId;
        public String postText;
        public String commentId;
        public List<AuthorJson> users;
    }
}
