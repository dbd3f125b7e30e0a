package migration;

import app.storage2.BaseStorage;
import content2.BehaviourManager;
import dagger.Lazy;

/**
 * Update step that turns on the swipe and alarm cards: their flags are set, then their events go to
 * the behaviours so the cards' rules run.
 */
public final class CardMigration {
    public final Lazy<BaseStorage> storage;
    public final Lazy<BehaviourManager> ruleEngine;

    public CardMigration(Lazy<BaseStorage> storage, Lazy<BehaviourManager> ruleEngine) {
        this.storage = storage;
        this.ruleEngine = ruleEngine;
    }

    /** Sets the card's flag, which its rule reads. */
    public static void setFlag(BaseStorage storage, String card) {
        storage.putBoolean(card, true);
    }
}
