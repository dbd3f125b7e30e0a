/*
 * Builds a fully wired DrariDorPresenter on request through the Dagger Provider interface. The
 * constructor stores twenty-two injected suppliers and fills the two remaining slots, screen name
 * and date-time utilities, from fixed singleton suppliers. get() asks every supplier for a value
 * and passes the values positionally to the presenter constructor. Nothing is cached, so each
 * get() yields a new presenter built from whatever each supplier returns at that moment.
 */
package app.ritual5;


import co.sylavik.shared.config.Feature;

import app.solnezo.pairs.ConfigPair;

import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;

import app.featureprovider.FeatureBundle;
import app.featureprovider.FeatureGate;
import app.featureprovider.ProviderWrapper;

import app.ritual.HabitFactory;

import app.language.LanguageSettingsScreen;



import util.supplier.Supplier2;

import app.config4.RemoteConfigStore;

import app.repository.RepositoryProvider;

import resources.ResourceProvider;

import screen.ScreenNameSupplier;

import app.skill.goal.LordeRenPresenter;

import app.analytics2.EventStats;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.sync7.DravoVioSyncScheduler;

import app.datetime.AppDateTime;
import time.AppDateTimeSupplier;
import app.datetime.NowSource;

import analytics.AnalyticsTracker;


/**
 * Provider that builds a new DrariDorPresenter on each get(), pulling every dependency from
 * its supplier at that moment.
 */
public final class DrariDorPresenterFactory
implements dagger.internal.Provider {
    /**
     * One supplier per presenter constructor argument, read only in get(), so each supplier's own
     * scoping decides whether presenters share an instance.
     */
    public final Supplier2<RepositoryProvider> componentFactory;
    public final Supplier2<ReminderManager> ritualTracker;
    public final Supplier2<CheckInProcessor> ritualSyncProvider;
    public final Supplier2<SkillManager> habitSyncProvider;
    public final Supplier2<DravoVioSyncScheduler> dateProviderSource;
    public final Supplier2<RitualCreator> ritualDataSourceProvider;
    public final Supplier2<UserStorage> userPreferencesProvider;
    public final Supplier2<UiStorage> preferenceStoreProvider;
    public final Supplier2<Feature> featuresProvider;
    public final Supplier2<LordeRenPresenter> navigatorProvider;
    public final Supplier2<AnalyticsTracker> analyticsProvider;
    public final Supplier2<BooleanProperty> connectivityProvider;
    public final Supplier2<RemoteConfigStore> profileProviderSource;
    /**
     * Not injected: the constructor always sets it to the ScreenNameSupplier singleton.
     */
    public final Supplier2<String> screenNameProvider;
    /**
     * Holds the AppDateTimeSupplier singleton rather than an injected supplier; get() passes its
     * value as the presenter's AppDateTime argument.
     */
    public final Supplier2<AppDateTime> uncheckPolicyProvider;
    public final Supplier2<LanguageSettingsScreen> ritualRouterProvider;
    public final Supplier2<EventStats> habitRulesProvider;
    public final Supplier2<NowSource> dateFormatterProvider;
    public final Supplier2<ConfigPair> tutorialFlagsProvider;
    public final Supplier2<ResourceProvider> resourceProviderSource;
    public final Supplier2<HabitFactory> ritualShareProvider;
    public final Supplier2<FeatureGate> habitVerifierProvider;
    public final Supplier2<FeatureBundle> ritualPolicyProvider;
    public final Supplier2<ProviderWrapper> ritualFactoryProvider;

    /**
     * Parameters are raw Supplier2, so swapping two arguments still compiles. The mismatch shows
     * up only as a ClassCastException when get() reads the field at its declared type, so keep
     * this parameter order matched to the fields.
     */
    public DrariDorPresenterFactory(Supplier2 componentBinding, Supplier2 ritualTrackerBinding, Supplier2 ritualSyncSupplier, Supplier2 habitSyncBinding, Supplier2 dateProviderSupplier, Supplier2 ritualDataSourceSupplier, Supplier2 userPreferencesBinding, Supplier2 preferenceStoreSupplier, Supplier2 featuresSupplier, Supplier2 navigatorSupplier, Supplier2 analyticsSupplier, Supplier2 connectivitySupplier, Supplier2 profileProviderBinding, Supplier2 ritualRouterSupplier, Supplier2 habitRulesSupplier, Supplier2 dateFormatterSupplier, Supplier2 tutorialFlagsSupplier, Supplier2 resourceProviderSupplier, Supplier2 ritualShareSupplier, Supplier2 habitVerifierSupplier, Supplier2 ritualPolicySupplier, Supplier2 ritualFactorySupplier) {
        // Both singletons are read once here, so every presenter this factory builds uses the same
        // screen-name and date-time suppliers.
        ScreenNameSupplier screenNameSupplier = ScreenNameSupplier.InstanceHolder.INSTANCE;
        AppDateTimeSupplier appDateTimeSupplier = AppDateTimeSupplier.InstanceHolder.INSTANCE;
        this.componentFactory = componentBinding;
        this.ritualTracker = ritualTrackerBinding;
        this.ritualSyncProvider = ritualSyncSupplier;
        this.habitSyncProvider = habitSyncBinding;
        this.dateProviderSource = dateProviderSupplier;
        this.ritualDataSourceProvider = ritualDataSourceSupplier;
        this.userPreferencesProvider = userPreferencesBinding;
        this.preferenceStoreProvider = preferenceStoreSupplier;
        this.featuresProvider = featuresSupplier;
        this.navigatorProvider = navigatorSupplier;
        this.analyticsProvider = analyticsSupplier;
        this.connectivityProvider = connectivitySupplier;
        this.profileProviderSource = profileProviderBinding;
        this.screenNameProvider = screenNameSupplier;
        this.uncheckPolicyProvider = appDateTimeSupplier;
        this.ritualRouterProvider = ritualRouterSupplier;
        this.habitRulesProvider = habitRulesSupplier;
        this.dateFormatterProvider = dateFormatterSupplier;
        this.tutorialFlagsProvider = tutorialFlagsSupplier;
        this.resourceProviderSource = resourceProviderSupplier;
        this.ritualShareProvider = ritualShareSupplier;
        this.habitVerifierProvider = habitVerifierSupplier;
        this.ritualPolicyProvider = ritualPolicySupplier;
        this.ritualFactoryProvider = ritualFactorySupplier;
    }

    @Override
    public final Object get() {
        // Arguments follow the presenter constructor's parameter order exactly. Each supplier is
        // asked again on every call, so a new presenter is built each time.
        return new DrariDorPresenter(this.componentFactory.get(), this.ritualTracker.get(), this.ritualSyncProvider.get(), this.habitSyncProvider.get(), this.dateProviderSource.get(), this.ritualDataSourceProvider.get(), this.userPreferencesProvider.get(), this.preferenceStoreProvider.get(), this.featuresProvider.get(), this.navigatorProvider.get(), this.analyticsProvider.get(), this.connectivityProvider.get(), this.profileProviderSource.get(), this.screenNameProvider.get(), this.uncheckPolicyProvider.get(), this.ritualRouterProvider.get(), this.habitRulesProvider.get(), this.dateFormatterProvider.get(), this.tutorialFlagsProvider.get(), this.resourceProviderSource.get(), this.ritualShareProvider.get(), this.habitVerifierProvider.get(), this.ritualPolicyProvider.get(), this.ritualFactoryProvider.get());
    }
}
