package editorial2;

import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Resolver of the ALL content type: asks every other content type's resolver, in the declaration
 * order of the content types, and merges their cards into one collection.
 */
public final class AllCardsResolver implements EditorialCardFactory {

    public final Map<EditorialCollectionContentType, EditorialCardFactory> resolvers;
    public final DailyRandomStore cache;
    public final NowSource clock;

    public AllCardsResolver(Map<EditorialCollectionContentType, EditorialCardFactory> resolvers, DailyRandomStore cache, NowSource clock) {
        this.resolvers = new EnumMap<>(EditorialCollectionContentType.class);
        this.resolvers.putAll(resolvers);
        this.cache = cache;
        this.clock = clock;
    }

    /**
     * The merged cards are shuffled when the request asks for random picks, then cut to the
     * request's limit. A saving request stores the merged list under the collection id, replacing
     * what the single resolvers stored there.
     */
    @Override
    public List createCards(CollectionRequest requirements, EditorialFullBleedActionStyle actionStyle,
                            boolean showSubline, boolean showSubtitle, boolean showLabel,
                            String collectionId, EditorialCardCollectionConfig collection) {
        List<EditorialCardItem> cards = new ArrayList<>();
        for (EditorialCardFactory resolver : resolvers.values()) {
            cards.addAll(resolver.createCards(requirements, actionStyle, showSubline, showSubtitle, showLabel, collectionId, collection));
        }
        if (requirements.randomize) {
            Collections.shuffle(cards);
        }
        if (cards.size() > requirements.limit) {
            cards = new ArrayList<>(cards.subList(0, requirements.limit));
        }
        if (requirements.save) {
            cache.saveCards(collectionId, cards, clock.now());
        }
        return cards;
    }

    /**
     * The first resolver that builds a card wins.
     */
    @Override
    public Optional createCard(CollectionRequest requirements, EditorialFullBleedActionStyle actionStyle,
                               boolean showSubline, boolean showSubtitle, boolean showLabel,
                               String collectionId, EditorialCardType collectionType, EditorialCardConfig cardConfig) {
        for (EditorialCardFactory resolver : resolvers.values()) {
            Optional card = resolver.createCard(requirements, actionStyle, showSubline, showSubtitle, showLabel, collectionId, collectionType, cardConfig);
            if (card.isPresent()) {
                return card;
            }
        }
        return Optional.empty();
    }

    @Override
    public void invalidate() {
        for (EditorialCardFactory resolver : resolvers.values()) {
            resolver.invalidate();
        }
    }
}
