/*
 * Shared template for automated collection resolvers over items of type T. createCard picks one
 * item id and maps it through EditorialCardMapper, while createCards picks a list of items and
 * builds each one with the subclass's buildCard. When a request is marked restored, both first try
 * the subclass's cache lookups. Otherwise they combine explicitly requested ids with a top-up
 * selection up to the request limit, and they may record the produced cards in DailyRandomStore
 * under the user id. Both assert through RuntimeAssert that they run in the background.
 */
package editorial2;

import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.util.RuntimeAssert;
import editorial.EditorialCardMapper;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;


/**
 * Subclasses supply the lookups and item-to-card mapping; createCard works only with String ids,
 * while createCards works with items of type T.
 */
public abstract class BaseCollectionResolver<T> implements EditorialCardFactory
{
    public final EditorialCardMapper cardBuilder;
    public final DailyRandomStore cache;
    public final NowSource clock;

    public BaseCollectionResolver(final EditorialCardMapper cardBuilder, final DailyRandomStore cache, final NowSource clock)
    {
        this.cardBuilder = cardBuilder;
        this.cache = cache;
        this.clock = clock;
    }

    @Override
    public final Optional<EditorialCardItem> createCard(CollectionRequest options, EditorialFullBleedActionStyle actionStyle,
                                                  boolean showCTAButton, boolean showShareBtn, boolean isSphere,
                                                  String uid, EditorialCardType cardType,
                                                  EditorialCardConfig cardConfig)
    {
        RuntimeAssert.assertInBackground();

        Optional<EditorialCardItem> result = Optional.empty();
        String itemId = null;
        if(options.restored) {
            // A restored single card reads volume and stale here, whereas createCards passes limit
            // and stale for the same purpose.
            itemId = getCachedId(options.volume, options.stale);

        }

        // A fresh pick happens when no cached id was found and the request is either not a restore
        // or allows fallback; a restore without fallback and without a cached id yields an empty
        // result.
        if (StringUtils.isBlank(itemId) && (!options.restored || options.fallback)) {
            List<String> ids = new ArrayList<>();

            if(!options.ids.isEmpty()) {
                ids = new ArrayList<>(fetchCardIds(options.ids));
            }
            // Example: limit 3 and ids [a], which fetchCardIds resolves to [a], gives restore 2,
            // so fetchCards is asked for two more and the list becomes [a, x, y]; only the first,
            // a, is used. This top-up passes an empty list instead of options.ids.
            if(ids.size() < options.limit) {
                int restore = options.limit - ids.size();
                if(restore > 0) {
                    ids.addAll(fetchCards(restore, Collections.emptyList(), options.randomize, options.loop));
                }
            }
            if(ids.size() > 0) {
                itemId = ids.get(0);
            }
        }
        if(StringUtils.isNotBlank(itemId)) {
            // The chosen id is written into a copy of the card config through withVisualUrl before
            // mapping, so the card mapper sees it as the config's visual url.
            cardConfig = withVisualUrl(cardConfig, itemId);
            result = cardBuilder.resolveCard(cardConfig, cardType, actionStyle, showCTAButton, showShareBtn, isSphere, true);
            // Only a successfully mapped card is saved, and only when the request asks for it.
            if(result.isPresent() && options.save) {
                saveCards(uid, Collections.singletonList(result.get()));
            }
        }
        return result;
    }

    @Override
    public final List<EditorialCardItem> createCards(CollectionRequest options, EditorialFullBleedActionStyle actionStyle,
                                               boolean showCTAButton, boolean showShareBtn, boolean isSphere,
                                               String uid, EditorialCardCollectionConfig cardConfig)
    {
        RuntimeAssert.assertInBackground();
        final List<EditorialCardItem> results = new ArrayList<>();

        List<T> selectedCards = new ArrayList<>();
        List<T> specificCards;
        List<T> validSpecificCards;
        boolean restored = options.restored;
        // On a restore the cached items are used as returned and selectedCards stays empty;
        // otherwise cards aliases selectedCards, so the additions below are what the loop builds.
        final List<T> cards = options.restored ? loadCachedCards(options.limit, options.stale) : selectedCards;
        if(!restored) {
            if (!options.ids.isEmpty()) {
                specificCards = getCardsByIds(options.ids);
                validSpecificCards = specificCards;

                selectedCards.addAll(validSpecificCards);
            }
            if(selectedCards.size() < options.limit) {
                int restore = options.limit - selectedCards.size();
                if(restore > 0) {
                    // The explicit ids are passed as the exclusion list, so the top-up does not
                    // repeat them. Example: ids [a, b], limit 3 and getCardsByIds returning [a]
                    // gives two more picks that exclude both a and b.
                    selectedCards.addAll(selectCards(restore, options.ids, options.randomize, options.loop));
                }
            }
        }
        for (final T card : cards)
        {
            // Items that buildCard cannot map are dropped, so results can be shorter than cards.
            buildCard(card, cardConfig, showCTAButton, showShareBtn, isSphere, actionStyle).ifPresent(results::add);
        }
        // Results are also saved without an explicit save request when ids were requested and the
        // result count differs from the id count; for example, ids [a, b] with limit 3 saves if
        // all three picks map.
        if(options.save || (!options.ids.isEmpty() && results.size() != options.ids.size())) {
            saveCards(uid, results);
        }

        return results;
    }

    /**
     * A final no-op, so invalidating any resolver built on this class changes nothing.
     */
    @Override
    public final void invalidate()
    {
    }

    public final void saveCards(final String uid, final List<EditorialCardItem> cards)
    {
        // Every save writes the same per-uid keys, stamped with the current time from clock.
        cache.saveCards(uid, cards, clock.now());
    }

    public abstract Optional<EditorialCardItem> buildCard(T item, EditorialCardCollectionConfig cardConfig, boolean showCTAButton, boolean showShareBtn, boolean isSphere, EditorialFullBleedActionStyle actionStyle);

    public abstract List<T> getCardsByIds(List<String> ids);

    public abstract List<String> fetchCards(int limit, final List<String> ids, boolean randomize, boolean loop);

    public abstract List<String> fetchCardIds(List<String> ids);

    public abstract List<T> selectCards(int limit, final List<String> ids, boolean randomize, boolean loop);

    public abstract List<T> loadCachedCards(int limit, boolean fallback);

    public abstract String getCachedId(int limit, boolean fallback);

    public abstract EditorialCardConfig withVisualUrl(EditorialCardConfig config, String imageUrl);

}
