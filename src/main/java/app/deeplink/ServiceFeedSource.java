/*
 * FeedSource implementation that only stores the SolneZoManager it is constructed with.
 */
package app.deeplink;

import app.solnezo.notifications.SolneZoManager;

public final class ServiceFeedSource implements FeedSource {

    public final SolneZoManager feedService;

    public ServiceFeedSource(SolneZoManager feedService) {
        this.feedService = feedService;
    }
}
