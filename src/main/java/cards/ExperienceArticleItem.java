package cards;

import home.items.CardData;

/** Today feed item shown by the ExperienceArticle card; its id keys it in the list. */
public final class ExperienceArticleItem extends CardData {

    public final String id;

    public ExperienceArticleItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "ExperienceArticle_" + id;
    }
}
