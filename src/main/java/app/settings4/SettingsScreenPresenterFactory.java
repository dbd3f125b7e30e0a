/*
 * Dagger provider that builds a settings screen presenter from thirteen suppliers. Each call to
 * get pulls every dependency from its supplier and returns a new SettingsScreenPresenterImpl, so
 * callers that need one shared presenter must keep the instance themselves. The suppliers are
 * stored as given and read only inside get, so a supplier that fails does so at get time, not at
 * construction.
 */
package app.settings4;

import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import analytics.AnalyticsTracker;

import app.dailycheck.RitualTimer;
import app.init.AppInitializer;

import auth.UserAuthManager;

import util.supplier.Supplier2;

/**
 * Implements the raw dagger.internal.Provider, so get returns Object and callers must cast it.
 */
public final class SettingsScreenPresenterFactory implements dagger.internal.Provider {
    public final Supplier2<UserStorage> accountManagerProvider;
    public final Supplier2<UserAuthManager> authManagerProvider;
    public final Supplier2<AnalyticsTracker> analyticsProvider;
    public final Supplier2<BooleanProperty> soundSettingProvider;
    public final Supplier2<BooleanProperty> ritualSettingProvider;
    public final Supplier2<BooleanProperty> hapticSettingProvider;
    public final Supplier2<BooleanProperty> vibrationSettingProvider;
    public final Supplier2<BooleanProperty> ledSettingProvider;
    public final Supplier2<BooleanProperty> dailySummarySettingProvider;
    public final Supplier2<BooleanProperty> reminderSettingProvider;
    public final Supplier2<AppInitializer> appInitializerProvider;
    public final Supplier2<SettingsSectionsLoader> featureGateProvider;
    public final Supplier2<RitualTimer> settingsRepositoryProvider;

    /**
     * The parameters are raw Supplier2 and are assigned to typed fields unchecked, so a supplier
     * of the wrong type fails only when get reads its value and the cast fails.
     */
    public SettingsScreenPresenterFactory(Supplier2 accountManagerProvider, Supplier2 authManagerProvider, Supplier2 analyticsProvider, Supplier2 soundSettingProvider, Supplier2 ritualSettingProvider, Supplier2 hapticSettingProvider, Supplier2 vibrationSettingProvider, Supplier2 ledSettingProvider, Supplier2 dailySummarySettingProvider, Supplier2 reminderSettingProvider, Supplier2 appInitializerProvider, Supplier2 featureGateProvider, Supplier2 settingsRepositoryProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.soundSettingProvider = soundSettingProvider;
        this.ritualSettingProvider = ritualSettingProvider;
        this.hapticSettingProvider = hapticSettingProvider;
        this.vibrationSettingProvider = vibrationSettingProvider;
        this.ledSettingProvider = ledSettingProvider;
        this.dailySummarySettingProvider = dailySummarySettingProvider;
        this.reminderSettingProvider = reminderSettingProvider;
        this.appInitializerProvider = appInitializerProvider;
        this.featureGateProvider = featureGateProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in field order; a supplier that throws stops construction
        // before the presenter exists.
        UserStorage accountManager = this.accountManagerProvider.get();
        UserAuthManager authManager = this.authManagerProvider.get();
        AnalyticsTracker analytics = this.analyticsProvider.get();
        BooleanProperty soundSetting = this.soundSettingProvider.get();
        // fetched but not handed to the presenter
        BooleanProperty ritualSetting = this.ritualSettingProvider.get();
        BooleanProperty hapticSetting = this.hapticSettingProvider.get();
        BooleanProperty vibrationSetting = this.vibrationSettingProvider.get();
        BooleanProperty ledSetting = this.ledSettingProvider.get();
        BooleanProperty dailySummarySetting = this.dailySummarySettingProvider.get();
        BooleanProperty reminderSetting = this.reminderSettingProvider.get();
        AppInitializer appInitializer = this.appInitializerProvider.get();
        SettingsSectionsLoader featureGate = this.featureGateProvider.get();
        RitualTimer settingsRepository = this.settingsRepositoryProvider.get();
        // The arguments follow the order of the SettingsScreenPresenterImpl constructor. Six of
        // them are BooleanProperty, so swapping two of those still compiles but ties each toggle
        // to the wrong stored setting.
        return new SettingsScreenPresenterImpl(accountManager, authManager, analytics, soundSetting, hapticSetting, vibrationSetting, ledSetting, dailySummarySetting, reminderSetting, appInitializer, featureGate, settingsRepository);
    }
}
