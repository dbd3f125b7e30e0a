// Stand-in for the Amplitude Android SDK's DatabaseHelper (not served) under the name the app's
// copy uses: its key-value tables ("store" for strings, "long_store" for longs), kept in memory.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class LocalStore {
    private final Map<String, Map<String, Object>> tables = new HashMap<>();
    /** Told when the store had to be reset. */
    public StoreResetHandler resetListener;

    public synchronized void putString(String key, String value) {
        table("store").put(key, value);
    }

    public synchronized void putLong(String key, Long value) {
        table("long_store").put(key, value);
    }

    /** The value under key in the table, or null. */
    public synchronized Object query(String tableName, String key) {
        return table(tableName).get(key);
    }

    private Map<String, Object> table(String name) {
        Map<String, Object> table = tables.get(name);
        if (table == null) {
            table = new HashMap<>();
            tables.put(name, table);
        }
        return table;
    }
}
