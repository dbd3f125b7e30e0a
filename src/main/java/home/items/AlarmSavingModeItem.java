package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for an ALARM_SAVING_MODE card: the device's power saving may stop alarms.
 */
public final class AlarmSavingModeItem extends CardItem {

    public AlarmSavingModeItem(boolean showDismissButton, Card card) {
        super(showDismissButton, card);
    }
}
