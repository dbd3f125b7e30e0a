package app.dailycoaching;

import app.storage2.BaseStorage;
import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Optional;

/**
 * Whether the notifications of each daily coaching type are on. The flag is stored per type as
 * 1 or 0 under "daily_coaching_notifications_enabled_" plus the type name (the key the nightly
 * coaching update moved the old single flag to, for MORNING).
 */
public final class NotificationSettings {
    public final BaseStorage storage;

    public NotificationSettings(BaseStorage storage) {
        this.storage = storage;
    }

    /** The key for the given type, for example "daily_coaching_notifications_enabled_MORNING". */
    public static String keyFor(String key, DailyCoachingType type) {
        return key + "_" + type.name();
    }

    /** Empty while nothing was stored for the type. */
    public Optional<Boolean> getEnabled(DailyCoachingType type) {
        String key = keyFor("daily_coaching_notifications_enabled", type);
        if (!storage.containsKey(key)) {
            return Optional.empty();
        }
        return Optional.of(storage.getInt(key, 0) == 1);
    }
}
