/*
 * Abstract read-only view of one feed page: its posts, the key of the last post, and the raw
 * backend count.
 */
package app.feed;

import app.discussion.model.PostModel;

import java.util.List;

public abstract class FeedPage {
    public abstract String getLastPostId();

    public abstract int getNumberOfPostsFromBackend();

    public abstract List<PostModel> getProcessedPosts();
}
