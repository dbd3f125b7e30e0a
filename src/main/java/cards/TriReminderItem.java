package cards;

import home.items.CardData;

/** Today feed item shown by the TriReminder card; its id keys it in the list. */
public final class TriReminderItem extends CardData {

    public final String id;

    public TriReminderItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "TriReminder_" + id;
    }
}
