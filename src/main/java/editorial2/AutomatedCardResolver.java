/*
 * Resolves automated editorial cards by turning a card's or collection's pickContent or
 * whatsNewConfig into a CollectionRequest through CollectionOptionsMapper. It then hands that
 * request to a CompoundAutomatedCollectionResolver, which dispatches on content type. The
 * constructor registers one provider per content type, plus an AllCardsResolver for ALL that is
 * built over the other providers. Single-card calls and collection calls are each serialized on
 * their own static lock, so a single-card call can overlap a collection call but not another
 * single-card call on any instance. A config with neither source fails with IllegalStateException,
 * except that collections flagged as automated live challenges still resolve.
 */
package editorial2;

import app.editorial.EditorialCardItem;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialPickContentConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialWhatsNewConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main resolver for automated editorial cards.
 * <p>
 * Builds the fetch options from the card configuration and dispatches to the resolver
 * registered for the content type.
 */
public final class AutomatedCardResolver
{
    /**
     * Static, so it serializes resolveCard across every instance of this class, not just this one.
     */
    public static final Object cardLock = new Object();
    /**
     * Static lock for resolveCards, separate from cardLock, so single-card and collection
     * resolution can run at the same time.
     */
    public static final Object listLock = new Object();

    /**
     * Cards resolved for the current load, by collection; each editorial load clears it so
     * automated cards are resolved again.
     */
    public final Map<String, List<EditorialCardItem>> cache = new ConcurrentHashMap<>();

    public final CollectionOptionsMapper           contentSource;
    public final CompoundAutomatedCollectionResolver compoundResolver;

    public AutomatedCardResolver(final CollectionOptionsMapper contentSource, final EditorialDependencies dependencies)
    {
        this.contentSource = contentSource;
        // Keyed by content type and later looked up by CompoundAutomatedCollectionResolver, where
        // a type with no entry is logged and yields no cards.
        HashMap<EditorialCollectionContentType, EditorialCardFactory> resolvers = new HashMap<>();

        resolvers.put(EditorialCollectionContentType.LIVE_CHALLENGE, new AutomatedSolneZoCardProvider(dependencies.contentSettings, dependencies.feedRepository,
                                                                             dependencies.progressRepository, dependencies.cardMapper));

        resolvers.put(EditorialCollectionContentType.CHALLENGE, new DravoVioCardProvider(dependencies.collectionRepository.getBookmarkRepository(), dependencies.cardMapper, dependencies.collectionCache,
                                                            dependencies.clock));

        resolvers.put(EditorialCollectionContentType.JOURNEY, new DravoVioProvider(dependencies.collectionRepository.getBookmarkRepository(),
                                                      dependencies.cardMapper, dependencies.collectionCache, dependencies.clock));
        resolvers.put(EditorialCollectionContentType.TRAINING, new TrainingCardProvider(dependencies.collectionRepository.getTrainingRepositoryLegacy(),
                                                         dependencies.cardMapper, dependencies.collectionCache, dependencies.clock));

        resolvers.put(EditorialCollectionContentType.COACHING_SERIES, new GarviDexProvider(dependencies.collectionRepository.getRemoteConfig(),
                                                               dependencies.cardMapper, dependencies.collectionCache, dependencies.clock));

        resolvers.put(EditorialCollectionContentType.COACHING_CLIP, new GarviDexEntryProvider(dependencies.clock,
                                             dependencies.cardMapper,
                                             dependencies.collectionCache,
                                             dependencies.collectionRepository.getRemoteConfig(),
                                             dependencies.collectionRepository.getAssetRepository()));

        resolvers.put(EditorialCollectionContentType.VISUAL, new VisualCollectionResolver(dependencies.tracker, dependencies.cardMapper, dependencies.collectionCache,
                                                                dependencies.clock, dependencies.notifier));

        // The ALL resolver gets a copy of the map taken before ALL is put in, so it sees the seven
        // single-type providers but not itself, and later puts into resolvers do not reach that
        // copy.
        final AllCardsResolver bundledCardResolver = new AllCardsResolver(new HashMap<>(resolvers), dependencies.collectionCache,
                                      dependencies.clock);
        resolvers.put(EditorialCollectionContentType.ALL, bundledCardResolver);

        // The compound resolver receives the full map, including the ALL entry.
        compoundResolver = new CompoundAutomatedCollectionResolver(resolvers);
    }

    /**
     * Resolves a single automated card.
     */
    public Optional<EditorialCardItem> resolveCard(
            EditorialCardCollectionConfig cardConfig,
            EditorialCardConfig config,
            EditorialFullBleedActionStyle actionStyle, boolean isWhiteImage,
            boolean showShareBtn,
            boolean isSphere,
            String uid)
    {
        synchronized (cardLock)
        {
            final CollectionRequest options;
            {
                // pickContent is checked first, so when both are set, whatsNewConfig plays no part
                // in building the request.
                final EditorialPickContentConfig pickOptions = config.getPickContent();
                final EditorialWhatsNewConfig whatsNewOptions = config.getWhatsNewConfig();

                if (pickOptions != null)
                {
                    // The third argument is true on this single-card path and false for the same
                    // kind of config in resolveCards.
                    options = contentSource.buildPickOptions(pickOptions, uid, true);
                }
                else if (whatsNewOptions != null)
                {
                    options = contentSource.buildWhatsNewOptions(whatsNewOptions, uid, true);
                }
                else
                {
                    // Reached only when the card config names no content source; the exception
                    // leaves the synchronized block, so cardLock is released.
                    throw new IllegalStateException("Editorial card conf does not have `pickContent` nor `whatsNewConfig` config!");
                }
            }
            // The card type comes from the enclosing collection config, while the per-card config
            // supplies the content source; isWhiteImage and isSphere fill the compound resolver's
            // isWhiteImage and showNewBadge positions.
            return compoundResolver.createCard(options, actionStyle, isWhiteImage, showShareBtn, isSphere, uid,
                                               cardConfig.getType(), config);
        }
    }

    /**
     * Resolves the automated cards of a collection.
     */
    public List<EditorialCardItem> resolveCards(
            EditorialCardCollectionConfig config,
            EditorialFullBleedActionStyle actionStyle,
            String uid,
            boolean showCTAButton,
            boolean showShareBtn,
            boolean isWhiteImage)
    {
        synchronized (listLock)
        {
            final CollectionRequest options;
            {
                final EditorialPickContentConfig pickOptions = config.getPickContent();
                final EditorialWhatsNewConfig whatsNewOptions = config.getWhatsNewConfig();

                if (pickOptions != null)
                {
                    options = contentSource.buildPickOptions(pickOptions, uid, false);
                }
                else if (whatsNewOptions != null)
                {
                    options = contentSource.buildWhatsNewOptions(whatsNewOptions, uid, false);
                }
                else if (config.isAutomatedLiveChallengesCard())
                {
                    // In this branch the collection has neither pickContent nor whatsNewConfig, so
                    // it gets a request with zero numeric values, empty lists and every flag
                    // false. The compound resolver routes it to the LIVE_CHALLENGE provider by the
                    // collection flag, not by this request.
                    options = FetchOptions.create(0, 0, Collections.emptyList(),
                                                  Collections.emptyList(), false, false, false, false, false, false);
                }
                else
                {
                    throw new IllegalStateException("Editorial collection does not have `pickContent` " +
                                                    "config nor is automated live challenge card!");
                }
            }

            // The compound resolver's result is passed back as is, including its empty list when
            // no resolver matches the content type.
            return compoundResolver.createCards(options, actionStyle, showCTAButton, showShareBtn, isWhiteImage, uid, config);
        }
    }
}
