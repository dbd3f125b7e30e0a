package app.dailycoaching;

import app.storage2.BaseStorage;

import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * The storage that holds the daily coaching week state, stored per coaching type.
 */
public final class DailyCoachingPreferences {
    public final BaseStorage storage;

    public DailyCoachingPreferences(BaseStorage storage) {
        this.storage = storage;
    }

    /**
     * The key for one coaching type: the base key with the type's name appended, e.g.
     * daily_coaching_week_start_date_MORNING, the form NightlyCoachingUpdate moves the old keys to.
     */
    public static String key(String baseKey, DailyCoachingType type) {
        return baseKey + "_" + type.name();
    }
}
