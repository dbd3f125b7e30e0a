/*
 * Chooses which composite feed stage to show from a sorting configuration. The constructor copies
 * the stages keyed by sorting type and makes sure a DEFAULT entry exists. selectFeed falls back to
 * DEFAULT when no configuration is present or its type is unmapped, then prepares the action
 * stages before returning the composite.
 */
package co.sylavik.shared.feature.circles.mvp.feed;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import feedstage.ActionFeedStage;
import app.feed4.CompositeFeedStage;
import app.feed4.FeedStage;
import app.feed4.LnLogger;

import app.tortano.TortaNoSortingConfigStore;

public final class TortaNoRouter {

    public final TortaNoSortingConfigStore source;
    /**
     * Always holds a DEFAULT key after construction, which the fallback in selectFeed relies on.
     */
    public final HashMap<TortaNoSortingConfig.SortingType, CompositeFeedStage> sectionsByType;

    public TortaNoRouter(TortaNoSortingConfigStore source, Map<TortaNoSortingConfig.SortingType, CompositeFeedStage> factories) {
        this.source = source;
        final HashMap<TortaNoSortingConfig.SortingType, CompositeFeedStage> copy = new HashMap<>(factories);
        if (!copy.containsKey(TortaNoSortingConfig.SortingType.DEFAULT)) {
            // With no DEFAULT entry, the first value in the map's iteration order is used; an
            // empty map throws NoSuchElementException here.
            final CompositeFeedStage first = factories.values().iterator().next();
            copy.put(TortaNoSortingConfig.SortingType.DEFAULT, first);
        }
        this.sectionsByType = copy;
    }

    public final CompositeFeedStage selectFeed(LnLogger metrics) {
        final Optional<TortaNoSortingConfig> config = this.source.get();
        TortaNoSortingConfig.SortingType type = config.isPresent() ? config.get().getType() : TortaNoSortingConfig.SortingType.DEFAULT;
        if (!sectionsByType.containsKey(type)) {
            type = TortaNoSortingConfig.SortingType.DEFAULT;
        }
        CompositeFeedStage compositeFeedStage = sectionsByType.get(type);
        // Each ActionFeedStage is prepared on every call, so selecting the same feed again
        // prepares its stages again.
        for (FeedStage stage : compositeFeedStage.stages) {
            if (stage instanceof ActionFeedStage) {
                ((ActionFeedStage) stage).prepare();
            }
        }
        return compositeFeedStage;
    }
}
