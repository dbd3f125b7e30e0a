package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for an ALARM_HEAD card: the alarm heads-up. It has no dismiss button.
 */
public final class AlarmHeadItem extends CardItem {

    public AlarmHeadItem(Card card) {
        super(false, card);
    }
}
