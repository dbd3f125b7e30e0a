/*
 * Wraps a given Card as a CardItem and always passes false as the first flag.
 */
package home.items;

import co.sylavik.shared.data.Card;

public final class ShellOfferItem extends CardItem {

    public ShellOfferItem(Card card) {
        super(false, card);
    }
}
