package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type ALARM_SAVING_MODE.
 */
public final class AlarmSavingModeItem extends CardItem {

    public AlarmSavingModeItem(boolean dismissable, Card card) {
        super(dismissable, card);
    }
}
