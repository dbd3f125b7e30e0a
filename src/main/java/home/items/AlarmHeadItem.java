package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type ALARM_HEAD; it has no dismiss button.
 */
public final class AlarmHeadItem extends CardItem {

    public AlarmHeadItem(Card card) {
        super(false, card);
    }
}
