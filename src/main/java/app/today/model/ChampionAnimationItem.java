/*
 * Card data with a fixed key, so all instances share one key.
 */
package app.today.model;

import home.items.CardData;

public final class ChampionAnimationItem extends CardData {
    @Override
    public final String getKey() {
        return "ChampionAnimationItem";
    }
}
