/*
 * Turns editorial pick and what's-new configs into CollectionRequest values through
 * FetchOptions.create. When the strategy is RANDOM_DAILY, both builders also restore the day's
 * stored content ids from DailyRandomStore. To do that they use isCacheExpired and loadContentIds,
 * which read the store's prefs under per-collection daily keys and compare the stored generation
 * time with the injected clock. The store is only read here, never written.
 */
package editorial2;

import co.sylavik.shared.ruleengine.data.editorial.EditorialPickContentConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialWhatsNewConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.AutomatedCollectionSortStrategy;
import app.datetime.AppDateTime;
import app.datetime.NowSource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public final class CollectionOptionsMapper {

    public final DailyRandomStore cache;
    public final NowSource clock;

    public CollectionOptionsMapper(DailyRandomStore cache, NowSource clock) {
        this.cache = cache;
        this.clock = clock;
    }

    /**
     * fetchCardItem forces a volume of 1 for a single card; otherwise the config's volume is used.
     * The offset is always 0 and fetchNewestOnly is always false, which satisfies
     * FetchOptions.create's rule that an offset needs fetchNewestOnly.
     */
    public final CollectionRequest buildPickOptions(EditorialPickContentConfig config, String collectionId, boolean fetchCardItem) {
        AutomatedCollectionSortStrategy randomization = config.getStrategy();

        List<String> restoredUids = new ArrayList<>();
        List<String> idsOfContent = new ArrayList<>();
        boolean isPastDueDate = false;
        boolean isLooping = false;
        boolean isRandomized = false;
        // A null strategy leaves every flag false and both id lists empty. LOOP sets looping and
        // clears randomization, and any other strategy randomizes, so the two flags are never both
        // true, as FetchOptions.create requires.
        if (randomization != null) {
            isLooping = randomization == AutomatedCollectionSortStrategy.LOOP;
            isRandomized = !isLooping && true;
            // Only RANDOM_DAILY restores the stored ids; such a pick also randomizes, and
            // isPastDueDate reports whether the stored set has expired.
            if (randomization == AutomatedCollectionSortStrategy.RANDOM_DAILY) {
                isPastDueDate = isCacheExpired(collectionId);
                idsOfContent = loadContentIds(collectionId);
                restoredUids = (List) android.support.v4.media.SharedHelpers.extractFields(19, idsOfContent.stream())
                    .collect(Collectors.toList());
            }
        }
        CollectionRequest requirements = FetchOptions.create(
            fetchCardItem ? 1 : config.getVolume(),
            0,
            restoredUids,
            idsOfContent,
            isRandomized, // apply randomization
            isPastDueDate, // cached content is stale
            false,
            false,
            true,
            isLooping);
        return requirements;
    }


    /**
     * Works like buildPickOptions, but it always randomizes, never loops, requests newest entities
     * only and takes the offset from the config position. The hideOnFallback argument is true for
     * every fallback strategy except HIDE.
     */
    public final CollectionRequest buildWhatsNewOptions(EditorialWhatsNewConfig config, String collectionId, boolean fetchCardItem) {
        EditorialWhatsNewConfig.FallbackStrategy fallbackStrategy = config.getFallbackStrategy();

        List<String> restoredUids = new ArrayList<>();
        List<String> idsOfContent = new ArrayList<>();
        boolean isOutOfDate = false;
        if (fallbackStrategy == EditorialWhatsNewConfig.FallbackStrategy.RANDOM_DAILY) {
            isOutOfDate = isCacheExpired(collectionId);
            idsOfContent = loadContentIds(collectionId);
            restoredUids = (List) android.support.v4.media.SharedHelpers.extractFields(19, idsOfContent.stream())
                .collect(Collectors.toList());
        }

        CollectionRequest requirements = FetchOptions.create(
            fetchCardItem ? 1 : config.getVolume(),
            config.getPosition(),
            restoredUids,
            idsOfContent,
            true, // always apply randomization
            isOutOfDate, // cached content is stale
            true,
            config.showOnlyNotSeenContent(),
            fallbackStrategy != EditorialWhatsNewConfig.FallbackStrategy.HIDE,
            false);

        return requirements;
    }

    /**
     * Returns the stored ids only while the cache is unexpired, reading them with an empty list as
     * the default; once expired the result is a new empty list.
     */
    public final List<String> loadContentIds(String uid) {
        List<String> idsOfContent = new ArrayList<>();
        if (!isCacheExpired(uid)) {
            String key = DailyRandomStore.dailyKey("item_content_ids", uid);
            idsOfContent = cache.prefs.getStringList(key, new ArrayList<String>());
        }
        return idsOfContent;
    }

    /**
     * A missing generation time counts as expired. Otherwise the cutoff is AppDateTime.startOfDay
     * applied to the generation time plus one day, and the cache expires only once now is strictly
     * after that cutoff, so an instant equal to it is still fresh.
     */
    public final boolean isCacheExpired(String uid) {
        String key = DailyRandomStore.dailyKey("generated_at", uid);
        DateTime generated = cache.prefs.getDateTime(key);
        if (generated == null) {
            return true;
        }
        AppDateTime.create();
        DateTime expiration = AppDateTime.startOfDay(generated.plusDays(1));
        return clock.now().isAfter(expiration);
    }
}
