package plan;

import home.items.CardData;

/** Today plan row of the Space kind; its id keys it in the list. */
public final class SpaceItem extends CardData {

    public final String id;

    public SpaceItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "Space_" + id;
    }
}
