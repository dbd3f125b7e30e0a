package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for a FABULOUS_VOICE card. It has no dismiss button.
 */
public final class FabulousVoiceItem extends CardItem {

    public FabulousVoiceItem(Card card) {
        super(false, card);
    }
}
