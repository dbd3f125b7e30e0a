package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card of type SPHERE_REMINDER.
 */
public final class SphereReminderItem extends CardItem {

    public SphereReminderItem(boolean dismissable, Card card) {
        super(dismissable, card);
    }
}
