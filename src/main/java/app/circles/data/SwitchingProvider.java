/*
 * Dagger factory that builds one of four objects chosen by index, taking every constructor
 * argument from the eleven untyped provider slots. Index 0 yields CirclesRepositoryImpl, 1
 * RitualCreator, 2 SkillLevelPresenter2, and any other value SkillTracksPresenter. Each get call
 * resolves all eleven providers and constructs a new instance, with no caching here. The same slot
 * carries a different type depending on index, so whoever creates the factory must supply
 * providers in exactly the order the chosen case casts them; a mismatch surfaces as
 * ClassCastException only when get is called.
 */
package app.circles.data;

import app.alarm.ringtone.AlarmScreenHelper;
import analytics.AnalyticsTracker;
import session.AppState;
import app.circles.config.CircleListConfigProvider;
import app.circles.CircleApi;
import app.circles.CircleSyncer;
import app.circles5.JoinedCirclesStorage;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import config.CirclesDiscoverConfig;
import app.journeys.SkillTracksPresenter;
import app.notifications2.NotificationScheduler;
import app.presenter.feature.SkillLevelPresenter2;
import app.config4.RemoteConfigStore;
import app.repository.SkillLevelRepository;
import app.repository.UserRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserHabitRepository;
import syvalix.DravoVioItemFactory;
import syvalix.DravoVioListConfigProvider;
import skilltracksync.DravoVioSyncer;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

public final class SwitchingProvider implements dagger.internal.Factory {
    /**
     * Slots are untyped; what each must provide is fixed only by the cast in the case that index
     * selects.
     */
    public final javax.inject.Provider provider0;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;
    public final javax.inject.Provider provider7;
    public final javax.inject.Provider provider8;
    public final javax.inject.Provider provider9;
    public final javax.inject.Provider provider10;
    /**
     * Selects the branch in get; it is fixed at construction, so one instance always builds the
     * same kind of object.
     */
    public final int index;

    public SwitchingProvider(final javax.inject.Provider provider0, final javax.inject.Provider provider1, final javax.inject.Provider provider2, final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5, final javax.inject.Provider provider6, final javax.inject.Provider provider7, final javax.inject.Provider provider8, final javax.inject.Provider provider9, final javax.inject.Provider provider10, final int index) {
        this.provider0 = provider0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // For index 0, slot 0 must supply a CircleApi, slot 1 the cache, and so on through
                // slot 10 supplying the Feature, matching the constructor's parameter order.
                return new CirclesRepositoryImpl((CircleApi)this.provider0.get(), (app.circles.CircleRepository)this.provider1.get(), (CircleListConfigProvider)this.provider2.get(), (CirclesDiscoverConfig)this.provider3.get(), (UiStorage)this.provider4.get(), (JoinedCirclesStorage)this.provider5.get(), (CircleSyncer)this.provider6.get(), (RemoteConfigStore)this.provider7.get(), (NowSource)this.provider8.get(), (CircleMapper)this.provider9.get(), (Feature)this.provider10.get());
            }
            case 1: {
                // Slot 8 here is a RemoteConfigStore, whereas in case 0 slot 8 is a NowSource,
                // showing how slot meaning shifts with index.
                return new RitualCreator((UserHabitRepository)this.provider0.get(), (ReminderManager)this.provider1.get(), (CheckInProcessor)this.provider2.get(), (UserRepository)this.provider3.get(), (SkillLinkRepository)this.provider4.get(), (SkillLevelRepository)this.provider5.get(), (RitualRepository)this.provider6.get(), (ScheduleRepository)this.provider7.get(), (RemoteConfigStore)this.provider8.get(), (AnalyticsTracker)this.provider9.get(), (AlarmScreenHelper)this.provider10.get());
            }
            case 2: {
                return new SkillLevelPresenter2((SkillLevelRepository)this.provider0.get(), (ScheduleRepository)this.provider1.get(), (ReminderManager)this.provider2.get(), (SkillManager)this.provider3.get(), (RitualCreator)this.provider4.get(), (RitualRepository)this.provider5.get(), (RitualResolver)this.provider6.get(), (NotificationScheduler)this.provider7.get(), (UserStorage)this.provider8.get(), (Feature)this.provider9.get(), (NowSource)this.provider10.get());
            }
            // Catches every index other than 0, 1 and 2, including negative values.
            default: {
                DravoVioItemFactory itemFactory = (DravoVioItemFactory)this.provider0.get();
                DravoVioListConfigProvider listConfig = (DravoVioListConfigProvider)this.provider1.get();
                RepositoryProvider repositoryProvider = (RepositoryProvider)this.provider2.get();
                SkillManager skillManager = (SkillManager)this.provider3.get();
                DravoVioSyncer dravoVioSyncer = (DravoVioSyncer)this.provider4.get();
                UserStorage userStorage = (UserStorage)this.provider5.get();
                AppState appState = (AppState)this.provider6.get();
                // The billing client and feature are resolved but not passed to the presenter.
                BillingClient billingClient = (BillingClient)this.provider7.get();
                Feature feature = (Feature)this.provider8.get();
                UiStorage uiStorage = (UiStorage)this.provider9.get();
                // Arguments reach the presenter out of slot order: uiStorage from slot 9 and
                // nowSource from slot 10 come right after appState from slot 6.
                NowSource nowSource = (NowSource)this.provider10.get();
                return new SkillTracksPresenter(itemFactory, listConfig, repositoryProvider, skillManager, dravoVioSyncer, userStorage, appState, uiStorage, nowSource);
            }
        }
    }
}
