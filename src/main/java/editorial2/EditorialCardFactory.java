/*
 * Contract for producing editorial cards from a CollectionRequest and the same display switches.
 * createCards builds a list for a collection config, createCard builds at most one card for a
 * single card config, and invalidate takes no arguments.
 */
package editorial2;

import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;

import java.util.List;
import java.util.Optional;

public interface EditorialCardFactory {
    List createCards(CollectionRequest requirements,
                     EditorialFullBleedActionStyle actionStyle,
                     boolean showSubline,
                     boolean showSubtitle,
                     boolean showLabel,
                     String collectionId,
                     EditorialCardCollectionConfig collection);

    /**
     * Returns an Optional, so an implementation can report that no card was produced for this card
     * config.
     */
    Optional createCard(CollectionRequest requirements,
                        EditorialFullBleedActionStyle actionStyle,
                        boolean showSubline,
                        boolean showSubtitle,
                        boolean showLabel,
                        String collectionId,
                        EditorialCardType collectionType,
                        EditorialCardConfig cardConfig);

    void invalidate();
}
