package editorial2;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

/**
 * Per-user daily picks kept in the "editorial_random_daily" storage.
 */
public final class DailyRandomStore
{
    public final BaseStorage prefs;

    public DailyRandomStore(final StorageFactory storageFactory) {

        prefs = storageFactory.get("editorial_random_daily");
    }

    /**
     * Example: field "generated_at", uid "u1" gives "random_daily_generated_at_u1".
     */
    public static String dailyKey(String field, String uid) {
        return dailyKeyPrefix(field) + uid;
    }

    public static String dailyKeyPrefix(String field) {
        return "random_daily_" + field + "_";
    }
}
