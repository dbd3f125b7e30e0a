/*
 * An immutable page of mapped posts, with the last post's key and the raw count the backend sent;
 * only the post list is required. Equality and hashing go through the FeedPage getters, so a page
 * of another FeedPage class with the same values compares equal.
 */
package app.feed;

import app.discussion.model.PostModel;

import java.util.List;

public final class FeedResultsPage extends FeedPage {

    public final List<PostModel> processedPosts;
    public final String lastPostId;
    public final int numberOfPostsFromBackend;

    /**
     * lastPostId may be null, and the count is stored as given with no range check.
     */
    public FeedResultsPage(int numberOfPostsFromBackend, String lastPostId, List<PostModel> processedPosts) {
        if (processedPosts == null) {
            throw new NullPointerException("Null processedPosts");
        } else {
            this.processedPosts = processedPosts;
            this.lastPostId = lastPostId;
            this.numberOfPostsFromBackend = numberOfPostsFromBackend;
        }
    }

    @Override
    public List<PostModel> getProcessedPosts() {
        return this.processedPosts;
    }

    @Override
    public String getLastPostId() {
        return this.lastPostId;
    }

    @Override
    public int getNumberOfPostsFromBackend() {
        return this.numberOfPostsFromBackend;
    }

    public String toString() {
        return "FeedResultsPage{processedPosts=" + this.processedPosts + ", lastPostId=" + this.lastPostId + ", numberOfPostsFromBackend=" + this.numberOfPostsFromBackend + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FeedPage)) {
            return false;
        } else {
            FeedPage that = (FeedPage) o;
            // lastPostId is compared null-safely. The post lists are compared with List.equals,
            // element by element in order.
            return this.processedPosts.equals(that.getProcessedPosts()) && (this.lastPostId == null ? that.getLastPostId() == null : this.lastPostId.equals(that.getLastPostId())) && this.numberOfPostsFromBackend == that.getNumberOfPostsFromBackend();
        }
    }

    public int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003. A null
        // id counts as 0, which matches equals.
        int h$ = (this.processedPosts.hashCode() ^ 1000003) * 1000003;
        h$ = (h$ ^ (this.lastPostId == null ? 0 : this.lastPostId.hashCode())) * 1000003;
        return h$ ^ this.numberOfPostsFromBackend;
    }
}
