/*
 * Reads per-event daily counts from the "analytics" storage.
 */
package analytics;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

public final class DailyEventCounter {
    public final BaseStorage store;

    public DailyEventCounter(StorageFactory storageFactory) {
        this.store = storageFactory.get("analytics");
    }

    public final int getDailyCount(String eventName) {
        // Spaces are stripped from the name: "Habit Complete" reads the key
        // eventUniqueDailyCount_HabitComplete, and an unset key gives 0.
        return this.store.getInt("eventUniqueDailyCount_" + eventName.replace(" ", ""), 0);
    }
}
