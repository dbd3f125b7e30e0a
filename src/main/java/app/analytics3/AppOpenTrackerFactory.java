/*
 * Builds a new AppOpenTracker on each get() call. It pulls seven dependencies from suppliers and
 * passes them positionally to the AppOpenTracker constructor. No instance is cached here, so each
 * call resolves every supplier again.
 */
package app.analytics3;

import app.dailycheck.SkillManager;

import co.sylavik.app.analytics.AppOpenTracker;

import analytics.AnalyticsTracker;

import app.datetime.NowSource;
import app.repository.SkillLevelRepository;
import app.repository.SettingsRepository;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import javax.inject.Provider;

import util.supplier.Supplier2;

public final class AppOpenTrackerFactory implements dagger.internal.Provider {

    public final Supplier2<UserStorage> session;
    public final Supplier2<SkillManager> settingsProvider;
    public final Supplier2<SkillLevelRepository> eventQueueProvider;
    public final Supplier2<SettingsRepository> analyticsProvider;
    public final Supplier2<BooleanProperty> notificationProvider;
    public final Supplier2<AnalyticsTracker> trackerProvider;
    public final Supplier2<NowSource> clockProvider;

    /**
     * The parameters are raw Supplier2 values assigned to typed fields without a check. A supplier
     * passed in the wrong position is not caught here; the ClassCastException surfaces in get().
     */
    public AppOpenTrackerFactory(Supplier2 session, Supplier2 settingsProvider, Supplier2 eventQueueProvider, Supplier2 analyticsProvider, Supplier2 notificationProvider, Supplier2 trackerProvider, Supplier2 clockProvider) {
        this.session = session;
        this.settingsProvider = settingsProvider;
        this.eventQueueProvider = eventQueueProvider;
        this.analyticsProvider = analyticsProvider;
        this.notificationProvider = notificationProvider;
        this.trackerProvider = trackerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The dependencies are fetched in constructor order. If any supplier throws, no tracker is
        // built.
        UserStorage userStorage = session.get();
        SkillManager localActionRepository = settingsProvider.get();
        SkillLevelRepository goalRepository = eventQueueProvider.get();
        SettingsRepository settingsRepository = analyticsProvider.get();
        BooleanProperty booleanProperty = notificationProvider.get();
        AnalyticsTracker analyticsTracker = trackerProvider.get();
        NowSource nowSource = clockProvider.get();
        // The arguments are positional and must follow AppOpenTracker's parameter order exactly.
        // The local variable names do not have to match.
        return new AppOpenTracker(userStorage, localActionRepository, goalRepository, settingsRepository, booleanProperty, analyticsTracker, nowSource);
    }
}
