package feed3;

import app.solnezo.notifications.SolneZoManager;

/**
 * Wraps the live challenge manager so it can be passed around as a single holder.
 */
public final class FeedStoreHolder {
    public final SolneZoManager feedStore;

    public FeedStoreHolder(SolneZoManager feedStore) {
        this.feedStore = feedStore;
    }
}
