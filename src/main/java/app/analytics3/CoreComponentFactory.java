/*
 * Provides a UserTraitsBuilder built from fourteen dependencies. The constructor takes thirteen
 * providers. The StateListener provider is not passed in; it is taken from the
 * ServiceProviderFactory singleton. get() resolves every provider in field order and hands the
 * values to the static create, which can also be called directly with ready-made instances.
 */
package app.analytics3;

import analytics.ExtraTraitsProvider;
import analytics.UserTraitsBuilder;

import app.circles5.JoinedCirclesStorage;
import app.config4.ServiceRegistry;
import app.di.ConfigServiceFactory;
import holdout.HoldoutPrefs;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.language.StateListener;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.StorageDependencies;
import app.storage2.StorageWithTracker;
import app.storage2.UserStorage;
import app.support3.ServiceProviderFactory;

import auth.UserAuthManager;

import javax.inject.Provider;

import util.supplier.Supplier2;

public final class CoreComponentFactory implements dagger.internal.Provider {

    public final Provider<UserStorage> session;
    public final Provider<StorageWithTracker> featureFlagProvider;
    public final Provider<StorageDependencies> featureProvider;
    public final Provider<LanguageSettingsScreen> configProvider;
    public final Provider<DaysSinceOnboarding> scheduleProvider;
    public final Provider<StateListener> ruleProvider;
    public final Provider<ExtraTraitsProvider> settingsProvider;
    public final Provider<RepositoryProvider> storageProvider;
    public final Provider<UserAuthManager> userProvider;
    public final Provider<JoinedCirclesStorage> eventProvider;
    public final Provider<ServiceRegistry> purchaseProvider;
    public final Provider<HoldoutPrefs> dayProvider;
    public final Provider<LanguageManager> habitProvider;
    public final Provider<BooleanProperty> sessionTrackerProvider;

    /**
     * The parameters mix Provider, Supplier2 and ConfigServiceFactory. Their order matches the
     * field order, with the rule provider left out. Each parameter is stored unchanged in the
     * Provider field of the same name.
     */
    public CoreComponentFactory(Provider session, Supplier2 featureFlagProvider, Supplier2 featureProvider, Supplier2 configProvider, Supplier2 scheduleProvider, Supplier2 settingsProvider, Provider storageProvider, Provider userProvider, Supplier2 eventProvider, Provider purchaseProvider, ConfigServiceFactory dayProvider, Supplier2 habitProvider, Supplier2 sessionTrackerProvider) {
        // The singleton is read once per factory, so every factory built in the process shares the
        // same rule provider.
        ServiceProviderFactory supportProvider = ServiceProviderFactory.InstanceHolder.INSTANCE;
        this.session = session;
        this.featureFlagProvider = featureFlagProvider;
        this.featureProvider = featureProvider;
        this.configProvider = configProvider;
        this.scheduleProvider = scheduleProvider;
        // The raw assignment is unchecked. If the singleton's value is not a
        // StateListener, nothing fails here; the ClassCastException comes later, in get().
        this.ruleProvider = supportProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.userProvider = userProvider;
        this.eventProvider = eventProvider;
        this.purchaseProvider = purchaseProvider;
        this.dayProvider = dayProvider;
        this.habitProvider = habitProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
    }

    /**
     * Builds the builder from ready values. The arguments are forwarded in the same order, so a
     * caller must respect this positional order. For example, purchaseProvider's ServiceRegistry
     * value lands in configServiceAnalyticsProvider.
     */
    public static UserTraitsBuilder create(UserStorage userStorage, StorageWithTracker storageWithTracker, StorageDependencies storageDependencies, LanguageSettingsScreen languageSettingsScreen, DaysSinceOnboarding daysSinceOnboarding, StateListener stateListener, ExtraTraitsProvider extraTraitsProvider, RepositoryProvider repositoryProvider, UserAuthManager userAuthManager, JoinedCirclesStorage joinedCirclesStorage, ServiceRegistry configServiceAnalyticsProvider, HoldoutPrefs holdoutContainer, LanguageManager languageManager, BooleanProperty essentialRemindersAttributionPopup) {
        return new UserTraitsBuilder(userStorage, storageWithTracker, storageDependencies, languageSettingsScreen, daysSinceOnboarding, stateListener, extraTraitsProvider, repositoryProvider, userAuthManager, joinedCirclesStorage, configServiceAnalyticsProvider, holdoutContainer, languageManager, essentialRemindersAttributionPopup);
    }

    @Override
    public final Object get() {
        // Each call builds a fresh UserTraitsBuilder and calls all fourteen providers left to
        // right. An exception from any provider, including the unchecked rule provider, aborts the
        // call.
        return create(session.get(), featureFlagProvider.get(), featureProvider.get(), configProvider.get(), scheduleProvider.get(), ruleProvider.get(), settingsProvider.get(), storageProvider.get(), userProvider.get(), eventProvider.get(), purchaseProvider.get(), dayProvider.get(), habitProvider.get(), sessionTrackerProvider.get());
    }
}
