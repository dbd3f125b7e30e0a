/*
 * Declares the accessors for fetch options and a create method that builds a CollectionRequest and
 * checks its flag combinations before returning it. CollectionOptionsMapper calls create for both
 * pick and what's-new collections.
 */
package editorial2;

import app.shake.CommonUtils;

import java.util.List;

public abstract class FetchOptions {
    public abstract int volume();

    public abstract int resultsOffset();

    public abstract List<String> restoredModelObjectIds();

    public abstract List<String> restoredContentIdentifiers();

    public abstract boolean randomizeOutput();

    public abstract boolean isStale();

    public abstract boolean fetchNewestOnly();

    public abstract boolean showOnlyNotSeen();

    public abstract boolean hideOnFallback();

    public abstract boolean loopResults();

    /**
     * Arguments reach the CollectionRequest constructor in the order received. Each check then
     * hands a condition and message to CommonUtils.
     */
    public static CollectionRequest create(int volume,
                                    int resultsOffset,
                                    List<String> restoredModelObjectIds,
                                    List<String> restoredContentIdentifiers,
                                    boolean randomizeOutput,
                                    boolean isStale,
                                    boolean fetchNewestOnly,
                                    boolean showOnlyNotSeen,
                                    boolean hideOnFallback,
                                    boolean looping) {
        final CollectionRequest options = new CollectionRequest(volume,
            resultsOffset,
            restoredModelObjectIds,
            restoredContentIdentifiers,
            randomizeOutput,
            isStale,
            fetchNewestOnly,
            showOnlyNotSeen,
            hideOnFallback,
            looping);

        // A volume of 0 passes; only negative values fail.
        CommonUtils.checkStateMessage(options.volume >= 0, "`volume` must be unsigned integer");
        // Looping and randomization are mutually exclusive. The pair is checked once from each
        // side, so either flag set together with the other fails.
        if (options.loopResults) {
            CommonUtils.checkStateMessage(!options.randomizeOutput,
                "`randomizeOutput` cannot be used together with `loopResults`(check `VISUAL` content type)");
        }

        if (options.randomizeOutput) {
            CommonUtils.checkStateMessage(!options.loopResults,
                "`loopResults` cannot be used together with `randomizeOutput`(check `VISUAL` content type)");
        }

        // Without fetchNewestOnly the offset must be 0. A pick request (offset 0, newest false)
        // passes. What's-new requests set fetchNewestOnly, so their config position may be
        // nonzero.
        if (!options.fetchNewestOnly) {
            CommonUtils.checkStateMessage(options.resultsOffset == 0,
                "`resultsOffset` is only supported for fetching only newest entities (`whatsNewConfig`)");
            CommonUtils.checkStateMessage(!options.fetchNewestOnly,
                "`fetchNewestOnly` is only supported for fetching only newest entities (`whatsNewConfig`)");
        }

        // Restored ids are checked only when content identifiers were restored, so two empty lists
        // skip both checks. Otherwise the model ids must match in count but not be equal to the
        // content identifiers. For example, two content ids need exactly two model ids that differ
        // from them as a list.
        final List contentIdentifiers = options.restoredContentIdentifiers;
        if (!contentIdentifiers.isEmpty()) {
            final List ids = options.restoredModelObjectIds;
            CommonUtils.checkStateMessage(ids.size() == contentIdentifiers.size(),
                "`restoredModelObjectIds` size does NOT match size of `restoredContentIdentifiers`, " +
                    "should be the same list which means saved data could be corrupted, " +
                    "restoredModelObjectIds=" + ids + ", " +
                    "restoredContentIdentifiers=" + contentIdentifiers);
            CommonUtils.checkArgumentMessage(!ids.equals(contentIdentifiers),
                "`restoredModelObjectIds` should contain model object identifiers without prefix, " +
                    "restoredModelObjectIds=" + ids + ", " +
                    "restoredContentIdentifiers=" + contentIdentifiers);
        }

        return options;
    }
}
