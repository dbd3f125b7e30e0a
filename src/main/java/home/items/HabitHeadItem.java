package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for a HABIT_HEAD card. It has no dismiss button.
 */
public final class HabitHeadItem extends CardItem {

    public HabitHeadItem(Card card) {
        super(false, card);
    }
}
