package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type RATE, asking the user to rate the app; it has no dismiss button.
 */
public final class RateItem extends CardItem {

    public RateItem(Card card) {
        super(false, card);
    }
}
