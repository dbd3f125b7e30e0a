package cards;

import home.items.CardData;

/** Today feed item shown by the SuperPower card; its id keys it in the list. */
public final class SuperPowerItem extends CardData {

    public final String id;

    public SuperPowerItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "SuperPower_" + id;
    }
}
