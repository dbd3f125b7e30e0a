package cards;

import home.items.CardData;

/** Today feed item shown by the ConfigHabit card; its id keys it in the list. */
public final class ConfigHabitItem extends CardData {

    public final String id;

    public ConfigHabitItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "ConfigHabit_" + id;
    }
}
