package cards;

import home.items.CardData;

/** Today feed item shown by the Bedtime card; its id keys it in the list. */
public final class BedtimeItem extends CardData {

    public final String id;

    public BedtimeItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "Bedtime_" + id;
    }
}
