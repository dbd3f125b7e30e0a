package dailycoaching;

import app.storage2.BaseStorage;
import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * The stored state of the daily coachings (week positions, week start date, notification flag),
 * kept per coaching type under the key suffixed with the type name, for example
 * "daily_coaching_current_week_position_MORNING" (the keys the nightly coaching update moved the
 * single-type ones to).
 */
public final class DailyCoachingStorage {
    public final BaseStorage preferences;

    public DailyCoachingStorage(BaseStorage preferences) {
        this.preferences = preferences;
    }

    /** The key of the given type's value. */
    public static String typedKey(String key, DailyCoachingType type) {
        return key + "_" + type.name();
    }
}
