/*
 * Holds the options of one collection fetch, all set once in the constructor and exposed through
 * the overridden FetchOptions getters and through public fields. The second group of fields
 * repeats or derives from the first. Only restored and save are computed rather than copied, and
 * save depends on restored.
 */
package editorial2;

import java.util.List;

/**
 * The options FetchOptions.create builds, with the names the collection resolvers read: limit is
 * the volume, ids the restored model object ids, fallback whether a restored request may select
 * fresh content, and a request is restored when it carries today's stored ids that are not stale.
 */
public final class CollectionRequest extends FetchOptions {
    public final int volume;
    public final int resultsOffset;
    public final List<String> restoredModelObjectIds;
    public final List<String> restoredContentIdentifiers;
    public final boolean randomizeOutput;
    public final boolean isStale;
    public final boolean fetchNewestOnly;
    public final boolean showOnlyNotSeen;
    public final boolean hideOnFallback;
    public final boolean loopResults;

    /**
     * Aliases of the constructor arguments. ids refers to the same list object as
     * restoredModelObjectIds, not a copy.
     */
    public final int limit;
    public final List<String> ids;
    public final boolean randomize;
    public final boolean loop;
    public final boolean stale;
    public final boolean fallback;
    public final boolean restored;
    public final boolean save;

    public CollectionRequest(int volume, int resultsOffset, List<String> restoredModelObjectIds,
                             List<String> restoredContentIdentifiers, boolean randomizeOutput, boolean isStale,
                             boolean fetchNewestOnly, boolean showOnlyNotSeen, boolean hideOnFallback,
                             boolean loopResults) {
        this.volume = volume;
        this.resultsOffset = resultsOffset;
        this.restoredModelObjectIds = restoredModelObjectIds;
        this.restoredContentIdentifiers = restoredContentIdentifiers;
        this.randomizeOutput = randomizeOutput;
        this.isStale = isStale;
        this.fetchNewestOnly = fetchNewestOnly;
        this.showOnlyNotSeen = showOnlyNotSeen;
        this.hideOnFallback = hideOnFallback;
        this.loopResults = loopResults;
        this.limit = volume;
        this.ids = restoredModelObjectIds;
        this.randomize = randomizeOutput;
        this.loop = loopResults;
        this.stale = isStale;
        // fallback takes hideOnFallback. fetchNewestOnly and showOnlyNotSeen get no alias.
        this.fallback = hideOnFallback;
        // Reads the content identifiers, not the model object ids, and needs that list non-null.
        // For example, ["a"] with isStale false gives true, while an empty list or isStale true
        // gives false.
        this.restored = !restoredContentIdentifiers.isEmpty() && !isStale;
        // Must run after the restored assignment because it reads this.restored. With
        // randomizeOutput true, a restored request gives false and an unrestored one gives true.
        // With randomizeOutput false it is always false.
        this.save = randomizeOutput && !this.restored;
    }

    @Override
    public int volume() {
        return volume;
    }

    @Override
    public int resultsOffset() {
        return resultsOffset;
    }

    @Override
    public List<String> restoredModelObjectIds() {
        return restoredModelObjectIds;
    }

    @Override
    public List<String> restoredContentIdentifiers() {
        return restoredContentIdentifiers;
    }

    @Override
    public boolean randomizeOutput() {
        return randomizeOutput;
    }

    @Override
    public boolean isStale() {
        return isStale;
    }

    @Override
    public boolean fetchNewestOnly() {
        return fetchNewestOnly;
    }

    @Override
    public boolean showOnlyNotSeen() {
        return showOnlyNotSeen;
    }

    @Override
    public boolean hideOnFallback() {
        return hideOnFallback;
    }

    @Override
    public boolean loopResults() {
        return loopResults;
    }
}
