/*
 * Groups nine collaborators of the daily coaching features into one object. The constructor stores
 * each argument in a public final field, checks none of them and keeps nulls as given. The
 * instance adds no behaviour of its own, and its references never change after construction.
 */
package coaching;

import app.coaching.config.CoachingConfigRepository;
import app.coaching.tracking.CoachingTracker;
import app.datetime.NowSource;
import app.language.LanguageSettingsScreen;
import app.notifications2.RemoteNotificationScheduler;
import app.repository.DailyCoachingStore;
import app.repository.EventStateRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.CoachingConfig;

/**
 * Daily coaching manager: the store, notification scheduler, configs, event state, flags,
 * language, clock and tracker the daily coaching features work with.
 */
public final class DailyCoachingManager {
    public final DailyCoachingStore store;
    public final RemoteNotificationScheduler notificationScheduler;
    public final CoachingConfigRepository configRepository;
    /**
     * One CoachingConfig is fixed at construction, whereas configRepository returns a config per
     * coaching type on each getConfig call, as StoredCoachingSource uses it.
     */
    public final CoachingConfig coachingConfig;
    public final EventStateRepository eventStateRepository;
    public final Feature feature;
    public final LanguageSettingsScreen languageSettings;
    public final NowSource clock;
    public final CoachingTracker tracker;

    public DailyCoachingManager(DailyCoachingStore store, RemoteNotificationScheduler notificationScheduler,
            CoachingConfigRepository configRepository, CoachingConfig coachingConfig,
            EventStateRepository eventStateRepository, Feature feature, LanguageSettingsScreen languageSettings,
            NowSource clock, CoachingTracker tracker) {
        this.store = store;
        this.notificationScheduler = notificationScheduler;
        this.configRepository = configRepository;
        this.coachingConfig = coachingConfig;
        this.eventStateRepository = eventStateRepository;
        this.feature = feature;
        this.languageSettings = languageSettings;
        this.clock = clock;
        this.tracker = tracker;
    }
}
