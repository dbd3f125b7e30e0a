package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type SPHERE_LETTER.
 */
public final class GarvoLixItem extends CardItem {

    public GarvoLixItem(boolean dismissable, Card card) {
        super(dismissable, card);
    }
}
