package coaching;

import app.coaching.config.CoachingConfigRepository;
import app.datetime.NowSource;
import app.repository.DailyCoachingStore;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.TimeFrame;
import co.sylavik.shared.data.enums.DailyCoachingType;
import dailycoaching.DailyCoachingStorage;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * The daily coachings as the sync stores them: a type's coaching of today is the one stored for
 * today's day of the week in the type's current week. The current coaching is that of the type
 * whose configured time frames hold the hour now. The flag (true for the home's cards) leaves out a
 * coaching the user dismissed.
 */
public final class StoredCoachingSource implements CoachingSource {
    public final DailyCoachingStore store;
    public final DailyCoachingStorage storage;
    public final CoachingConfigRepository configs;
    public final NowSource clock;

    public StoredCoachingSource(DailyCoachingStore store, DailyCoachingStorage storage,
                                CoachingConfigRepository configs, NowSource clock) {
        this.store = store;
        this.storage = storage;
        this.configs = configs;
        this.clock = clock;
    }

    @Override
    public Optional<DailyCoaching> findCoaching(DailyCoachingType type, boolean flag) {
        int week = storage.preferences.getInt(DailyCoachingStorage.typedKey("daily_coaching_current_week_position", type), 1);
        DailyCoaching coaching = store.findCoaching(clock.now().getDayOfWeek(), week, type);
        if (coaching == null || (flag && Boolean.TRUE.equals(coaching.get(DailyCoaching.isDismissedProperty)))) {
            return Optional.empty();
        }
        return Optional.of(coaching);
    }

    @Override
    public Optional<DailyCoaching> findCurrentCoaching(boolean flag) {
        DateTime now = clock.now();
        for (DailyCoachingType type : DailyCoachingType.all()) {
            Optional<CoachingConfig> config = configs.getConfig(type);
            if (config.isPresent() && config.get().getTimeFrames() != null) {
                for (TimeFrame timeFrame : config.get().getTimeFrames()) {
                    if (timeFrame.containsHour(now.getHourOfDay())) {
                        Optional<DailyCoaching> coaching = findCoaching(type, flag);
                        if (coaching.isPresent()) {
                            return coaching;
                        }
                    }
                }
            }
        }
        return Optional.empty();
    }
}
