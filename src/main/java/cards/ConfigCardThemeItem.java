package cards;

import home.items.CardData;

/** Today feed item shown by the ConfigCardTheme card; its id keys it in the list. */
public final class ConfigCardThemeItem extends CardData {

    public final String id;

    public ConfigCardThemeItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "ConfigCardTheme_" + id;
    }
}
