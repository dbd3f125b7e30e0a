package feeds;

import feed.FeedId;

/**
 * The id of a feed hosted on the backend, which can be downloaded by its value.
 */
public final class BackendFeedId extends FeedId {
    private static final long serialVersionUID = 1L;

    public BackendFeedId(String value) {
        super(value);
    }
}
