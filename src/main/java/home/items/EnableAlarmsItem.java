package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for an ENABLE_ALARMS card: alarms are off.
 */
public final class EnableAlarmsItem extends CardItem {

    public EnableAlarmsItem(boolean showDismissButton, Card card) {
        super(showDismissButton, card);
    }
}
