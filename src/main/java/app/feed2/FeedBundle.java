/*
 * Pairs the feed API with an AttachmentResolver, both public final fields fixed at construction.
 */
package app.feed2;

import app.feed4.AttachmentResolver;

public final class FeedBundle {
    public final FeedApi feedApi;
    public final AttachmentResolver configSource;

    public FeedBundle(FeedApi feedApi, AttachmentResolver configSource) {
        this.feedApi = feedApi;
        this.configSource = configSource;
    }
}
