package plan;

import home.items.CardData;

/** Today plan row of the StartTime kind; its id keys it in the list. */
public final class StartTimeItem extends CardData {

    public final String id;

    public StartTimeItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "StartTime_" + id;
    }
}
