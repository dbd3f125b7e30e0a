package cards;

import home.items.CardData;

/** Today feed item shown by the DynamicInbox card; its id keys it in the list. */
public final class DynamicInboxItem extends CardData {

    public final String id;

    public DynamicInboxItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "DynamicInbox_" + id;
    }
}
