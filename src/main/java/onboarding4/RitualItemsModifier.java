/*
 * Filters and adjusts home card items. It accepts content cards, active ritual cards, dividers of
 * type 0, and ritual cards whose ritual type is in ritualTypes. It then sets clickMode to 1 on
 * ritual cards.
 */
package onboarding4;

import app.shake.CommonUtils;
import app.today5.ItemsModifier;
import co.sylavik.shared.data.enums.RitualType;
import home.items.ActiveRitualItem;
import home.items.CardData;
import home.items.ContentItem;
import home.items.DividerItem;
import home.items.RitualItem;

import java.util.ArrayList;
import java.util.List;

public final class RitualItemsModifier implements ItemsModifier {

    /**
     * Must hold at least one type before accepts is called, or the checkState there fails.
     */
    public final ArrayList<RitualType> ritualTypes = new ArrayList<>(2);

    @Override
    public final boolean accepts(CardData cardData) {
        final List<RitualType> ritualTypes = this.ritualTypes;
        CommonUtils.checkState(!ritualTypes.isEmpty(), "use keepRitualType before using the ItemsModifier");
        return (cardData instanceof ContentItem)
                || (cardData instanceof ActiveRitualItem)
                || ((cardData instanceof DividerItem) && ((DividerItem) cardData).type == 0)
                || ((cardData instanceof RitualItem) && ritualTypes.contains(((RitualItem) cardData).ritual.getType()));
    }

    @Override
    public final boolean modify(CardData cardData) {
        // Returns true only when it changed the item; other card kinds are left untouched.
        if (cardData instanceof RitualItem) {
            ((RitualItem) cardData).clickMode = 1;
            return true;
        }
        return false;
    }
}
