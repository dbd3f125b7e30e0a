package cards;

import home.items.CardData;

/** Today feed item shown by the CodeFeed card; its id keys it in the list. */
public final class CodeFeedItem extends CardData {

    public final String id;

    public CodeFeedItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "CodeFeed_" + id;
    }
}
