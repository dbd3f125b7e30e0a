package home.items;

import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Maps each habit to its position in indexByKey, for use as a sort key.
 */
public final class SortIndexFunction implements ToIntFunction<HabitData> {

    public final Map<String, Integer> indexByKey;

    public SortIndexFunction(Map<String, Integer> indexByKey) {
        this.indexByKey = indexByKey;
    }

    // Items without a known index sort last.
    @Override
    public final int applyAsInt(HabitData item) {
        // Map lookups need an exact match on HabitData.habitUid.
        String key = item.habitUid;
        Integer index = indexByKey.get(key);
        if (index == null) {
            return Integer.MAX_VALUE;
        }
        return index;
    }
}
