package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for a SPHERE_LETTER card.
 */
public final class GarvoLixItem extends CardItem {

    public GarvoLixItem(boolean showDismissButton, Card card) {
        super(showDismissButton, card);
    }
}
