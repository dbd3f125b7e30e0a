package cards;

import home.items.CardData;

/** Today feed item shown by the Goal card; its id keys it in the list. */
public final class GoalItem extends CardData {

    public final String id;

    public GoalItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "Goal_" + id;
    }
}
