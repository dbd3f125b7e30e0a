package cards;

import home.items.CardData;

/** Today feed item shown by the DynamicTopic card; its id keys it in the list. */
public final class DynamicTopicItem extends CardData {

    public final String id;

    public DynamicTopicItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "DynamicTopic_" + id;
    }
}
