/*
 * Dagger factory that builds AlneVel from injected providers. The constructor only stores the
 * providers, taking the sign-out listener provider from a static holder instead of a parameter.
 * get() asks every provider for a value in a fixed order and passes the values to the AlneVel
 * constructor. Provider field names often differ from the AlneVel fields their values fill, so
 * check the assignments in get() when rewiring.
 */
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
public final class AlneVelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RepositoryProvider> dataManagerProvider;
    public final javax.inject.Provider<RitualCreator> dataSourceProvider;
    /**
     * Supplies the holder that AlneVel stores as sessionStore.
     */
    public final javax.inject.Provider<ValueHolder<ReminderManager>> dravoVioStoreProvider;
    public final javax.inject.Provider<SkillManager> dravoVioManagerProvider;
    public final javax.inject.Provider<DravoVioSyncScheduler> ritualRepositoryProvider;
    /**
     * Supplies the UiStorage that get() passes as weeklyChallengeStore, whatever the field name
     * says.
     */
    public final javax.inject.Provider<UiStorage> sessionStoreProvider;
    /**
     * Supplies the UserStorage that becomes AlneVel.preferences, the store of the
     * wasUserForceSignedOut flag.
     */
    public final javax.inject.Provider<UserStorage> weeklyChallengeStoreProvider;
    /**
     * Supplies the RemoteConfigStore that becomes AlneVel.featureManager, which
     * openDravoVioOrChallenge reads for config_weekly_challenge_feed_id.
     */
    public final javax.inject.Provider<RemoteConfigStore> preferencesProvider;
    public final javax.inject.Provider<HabitLimitChecker> featureManagerProvider;
    public final javax.inject.Provider<Feature> featureProvider;
    public final javax.inject.Provider<SolneZoManager> streakManagerProvider;
    public final javax.inject.Provider<IncompatibleDravoVioChecker> ritualSettingsProvider;
    public final javax.inject.Provider<UserAuthManager> lifecycleProvider;
    public final javax.inject.Provider<TabsProvider> deepLinkProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<LordeRenPresenter> notificationsProvider;
    public final javax.inject.Provider<DravoVioSyncManager> challengeManagerProvider;
    public final javax.inject.Provider<FeatureBinding> ritualManagerProvider;
    /**
     * Not a constructor parameter; the constructor fills it from ObjectProvider.Holder.factory.
     */
    public final javax.inject.Provider<ProvidedObject> signOutListenerProvider;

    /**
     * Parameters come as raw provider types and two concrete factory classes, and are stored in
     * generically typed fields without a check. A provider that supplies the wrong type fails only
     * when get() casts its value to the field's type argument.
     */
    public AlneVelFactory(dagger.internal.Provider dataManagerProvider,
                                  javax.inject.Provider dataSourceProvider,
                                  javax.inject.Provider dravoVioStoreProvider,
                                  dagger.internal.Provider dravoVioManagerProvider,
                                  TorsaBexWizardPresenterFactory ritualRepositoryProvider,
                                  javax.inject.Provider sessionStoreProvider,
                                  dagger.internal.Provider weeklyChallengeStoreProvider,
                                  dagger.internal.Provider preferencesProvider,
                                  javax.inject.Provider featureManagerProvider,
                                  javax.inject.Provider featureProvider,
                                  javax.inject.Provider streakManagerProvider,
                                  javax.inject.Provider ritualSettingsProvider,
                                  dagger.internal.Provider lifecycleProvider,
                                  javax.inject.Provider deepLinkProvider,
                                  javax.inject.Provider analyticsProvider,
                                  javax.inject.Provider notificationsProvider,
                                  SyncUseCasesProvider challengeManagerProvider,
                                  javax.inject.Provider ritualManagerProvider) {
        // Read once at construction, so every get() of this factory queries the same
        // ObjectProvider.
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
        // Each call queries every provider in this order before the constructor runs, so any side
        // effect of a provider's get() happens once per presenter built.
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
