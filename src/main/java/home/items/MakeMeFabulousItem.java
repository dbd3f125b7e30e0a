package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type ONBOARDING_MMF; it has no dismiss button.
 */
public final class MakeMeFabulousItem extends CardItem {

    public MakeMeFabulousItem(Card card) {
        super(false, card);
    }
}
