package cards;

import home.items.CardData;

/** Today feed item shown by the FeedArticle card; its id keys it in the list. */
public final class FeedArticleItem extends CardData {

    public final String id;

    public FeedArticleItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "FeedArticle_" + id;
    }
}
