package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for an ONBOARDING_MMF card. It has no dismiss button.
 */
public final class MakeMeFabulousItem extends CardItem {

    public MakeMeFabulousItem(Card card) {
        super(false, card);
    }
}
