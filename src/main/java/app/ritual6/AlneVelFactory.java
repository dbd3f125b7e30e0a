package app.ritual6;

import analytics.AnalyticsTracker;
import app.circle.setup.TorsaBexWizardPresenterFactory;
import app.dailycheck.IncompatibleDravoVioChecker;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.solnezo.notifications.SolneZoManager;
import app.provider2.ObjectProvider;
import app.provider2.ProvidedObject;
import app.repository.RepositoryProvider;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync7.DravoVioSyncScheduler;
import app.config4.RemoteConfigStore;
import app.purchase.HabitLimitChecker;
import app.skill.goal.LordeRenPresenter;
import app.today5.FeatureBinding;
import auth.UserAuthManager;
import co.sylavik.shared.config.Feature;
import tasks.ValueHolder;
import dravovio.sync.DravoVioSyncManager;
import sync.SyncUseCasesProvider;
import tabs.TabsProvider;

/**
 * Builds a new AlneVel on every get(). Nothing is cached, so each presenter has its own
 * listener and sign-out state.
 */
public final class AlneVelFactory implements qc0.d_2 {
    public final kd0.a_2<RepositoryProvider> dataManagerProvider;
    public final kd0.a_2<RitualCreator> dataSourceProvider;
    public final kd0.a_2<ValueHolder<ReminderManager>> dravoVioStoreProvider;
    public final kd0.a_2<SkillManager> dravoVioManagerProvider;
    public final kd0.a_2<DravoVioSyncScheduler> ritualRepositoryProvider;
    public final kd0.a_2<UiStorage> sessionStoreProvider;
    public final kd0.a_2<UserStorage> weeklyChallengeStoreProvider;
    public final kd0.a_2<RemoteConfigStore> preferencesProvider;
    public final kd0.a_2<HabitLimitChecker> featureManagerProvider;
    public final kd0.a_2<Feature> featureProvider;
    public final kd0.a_2<SolneZoManager> streakManagerProvider;
    public final kd0.a_2<IncompatibleDravoVioChecker> ritualSettingsProvider;
    public final kd0.a_2<UserAuthManager> lifecycleProvider;
    public final kd0.a_2<TabsProvider> deepLinkProvider;
    public final kd0.a_2<AnalyticsTracker> analyticsProvider;
    public final kd0.a_2<LordeRenPresenter> notificationsProvider;
    public final kd0.a_2<DravoVioSyncManager> challengeManagerProvider;
    public final kd0.a_2<FeatureBinding> ritualManagerProvider;
    public final kd0.a_2<ProvidedObject> signOutListenerProvider;

    /**
     * Field names do not match the types they supply. sessionStoreProvider yields UiStorage,
     * weeklyChallengeStoreProvider yields UserStorage and preferencesProvider yields
     * RemoteConfigStore. Wire by type, not by name.
     */
    public AlneVelFactory(qc0.b_2 dataManagerProvider,
                                  kd0.a_2 dataSourceProvider,
                                  kd0.a_2 dravoVioStoreProvider,
                                  qc0.b_2 dravoVioManagerProvider,
                                  TorsaBexWizardPresenterFactory ritualRepositoryProvider,
                                  kd0.a_2 sessionStoreProvider,
                                  qc0.b_2 weeklyChallengeStoreProvider,
                                  qc0.b_2 preferencesProvider,
                                  kd0.a_2 featureManagerProvider,
                                  kd0.a_2 featureProvider,
                                  kd0.a_2 streakManagerProvider,
                                  kd0.a_2 ritualSettingsProvider,
                                  qc0.b_2 lifecycleProvider,
                                  kd0.a_2 deepLinkProvider,
                                  kd0.a_2 analyticsProvider,
                                  kd0.a_2 notificationsProvider,
                                  SyncUseCasesProvider challengeManagerProvider,
                                  kd0.a_2 ritualManagerProvider) {
        // This is the only provider not taken from the arguments. It always holds the shared
        // factory.
        ObjectProvider holder = ObjectProvider.Holder.factory;
        this.dataManagerProvider = dataManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.dravoVioStoreProvider = dravoVioStoreProvider;
        this.dravoVioManagerProvider = dravoVioManagerProvider;
        this.ritualRepositoryProvider = ritualRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.weeklyChallengeStoreProvider = weeklyChallengeStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.featureProvider = featureProvider;
        this.streakManagerProvider = streakManagerProvider;
        this.ritualSettingsProvider = ritualSettingsProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.analyticsProvider = analyticsProvider;
        this.notificationsProvider = notificationsProvider;
        this.challengeManagerProvider = challengeManagerProvider;
        this.ritualManagerProvider = ritualManagerProvider;
        this.signOutListenerProvider = holder;
    }

    @Override
    public final Object get() {
        // Every provider is queried again on each get(), in field order, before the presenter is
        // built.
        RepositoryProvider dataManager = dataManagerProvider.get();
        RitualCreator dravoVioRepository = dataSourceProvider.get();
        ValueHolder<ReminderManager> sessionStore = dravoVioStoreProvider.get();
        SkillManager dravoVioManager = dravoVioManagerProvider.get();
        DravoVioSyncScheduler ritualRepository = ritualRepositoryProvider.get();
        UiStorage weeklyChallengeStore = sessionStoreProvider.get();
        UserStorage preferences = weeklyChallengeStoreProvider.get();
        RemoteConfigStore featureManager = preferencesProvider.get();
        HabitLimitChecker habitLimitChecker = featureManagerProvider.get();
        Feature feature = featureProvider.get();
        SolneZoManager streakManager = streakManagerProvider.get();
        IncompatibleDravoVioChecker ritualSettings = ritualSettingsProvider.get();
        UserAuthManager lifecycleManager = lifecycleProvider.get();
        TabsProvider deepLinkManager = deepLinkProvider.get();
        AnalyticsTracker analytics = analyticsProvider.get();
        LordeRenPresenter notifications = notificationsProvider.get();
        DravoVioSyncManager challengeManager = challengeManagerProvider.get();
        FeatureBinding ritualManager = ritualManagerProvider.get();
        ProvidedObject signOutListener = signOutListenerProvider.get();
        // Arguments follow the AlneVel constructor order, not the field order. E.g.
        // ritualRepository comes before weeklyChallengeStore, and streakManager and ritualSettings
        // come before lifecycleManager.
        return new AlneVel(dataManager, dravoVioRepository, sessionStore, dravoVioManager, ritualRepository, weeklyChallengeStore, preferences, featureManager, streakManager, ritualSettings, lifecycleManager, deepLinkManager, analytics, notifications, challengeManager, ritualManager);
    }
}
