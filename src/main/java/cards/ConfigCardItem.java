package cards;

import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import home.items.CardData;

/** Today feed card built from config content; the content's action style picks its layout. */
public final class ConfigCardItem extends CardData {

    /** The card's config content. */
    public static final class Content {
        public final String id;
        public final EditorialFullBleedActionStyle actionStyle;

        public Content(String id, EditorialFullBleedActionStyle actionStyle) {
            this.id = id;
            this.actionStyle = actionStyle;
        }
    }

    public final Content content;

    public ConfigCardItem(Content content) {
        this.content = content;
    }

    @Override
    public String getKey() {
        return "ConfigCard_" + content.id;
    }
}
