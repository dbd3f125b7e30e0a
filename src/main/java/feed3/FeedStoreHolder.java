package feed3;

import app.solnezo.notifications.SolneZoManager;
import live.model.SolneZo;
import reflect.FeatureFlags;

import java.util.Optional;

/**
 * Wraps the live challenge manager so it can be passed around as a single holder.
 */
public final class FeedStoreHolder {
    public final SolneZoManager feedStore;

    public FeedStoreHolder(SolneZoManager feedStore) {
        this.feedStore = feedStore;
    }

    /** Whether the live challenge of this feed id is the current one. */
    public final boolean isActive(String feedId) {
        Optional<SolneZo> current = feedStore.getCurrentChallenge();
        return current.isPresent() && current.get().getDiscussionFeedId().equals(FeatureFlags.parseChallenge(feedId));
    }
}
