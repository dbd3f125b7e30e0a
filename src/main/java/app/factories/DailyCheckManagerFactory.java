/*
 * Builds a new DailyCheckManager on each get(), taking its twenty dependencies from Supplier2 or
 * javax Provider instances. Each supplier is resolved once per get(), in the order of the
 * DailyCheckManager constructor parameters. Whether managers share dependencies therefore depends
 * on those suppliers. Several field names do not describe what they hold, so the generic type of
 * each field is the reliable guide.
 */
package app.factories;

import app.circle.setup.TorsaBexWizardPresenterFactory;
import app.config4.RemoteConfigStore;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualDependencies;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.di2.DailyCheckDependencies;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.sync2.SyncDependencies;
import app.sync7.DravoVioSyncScheduler;
import app.purchase.restore.PurchaseRestoreManager;
import app.wiring.ReminderScheduler;
import app.wiring.ServiceBundle;
import auth.UserAuthManager;
import content2.BehaviourManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.init.AppInitializer;
import app.pairs2.FileAndSyncPair;
import app.pairs2.ModelAndSyncPair;
import util.supplier.Supplier2;
import scheduling.DailyCheckWorkManager;

public final class DailyCheckManagerFactory implements Factory {

    public final Supplier2<ScopedStorage> userRepository;
    public final Supplier2<BooleanProperty> userSettings;
    public final Provider<RemoteConfigStore> subscriptionManager;
    public final Provider<SkillManager> reminderRepository;
    public final Supplier2<CheckInProcessor> premiumStatus;
    /**
     * Typed as a Provider of DravoVioSyncScheduler but filled from a
     * TorsaBexWizardPresenterFactory, which must therefore implement Provider.
     */
    public final Provider<DravoVioSyncScheduler> localeProvider;
    public final Supplier2<BehaviourManager> notificationStore;
    /**
     * Supplies the PurchaseRestoreManager that becomes DailyCheckManager.purchaseListener.
     */
    public final Supplier2<PurchaseRestoreManager> onboardingScheduler;
    /**
     * Supplies the DailyCheckWorkManager stored as DailyCheckManager.reminderScheduler.
     */
    public final Supplier2<DailyCheckWorkManager> ruleScheduler;
    public final Supplier2<NowSource> profileProvider;
    public final Supplier2<RitualDependencies> analyticsTracker;
    public final Supplier2<AppInitializer> clockProvider;
    public final Provider<UserAuthManager> billingProvider;
    /**
     * Supplies the ReminderManager that DailyCheckManager keeps as userPreferences and uses to
     * reschedule all reminders after a check.
     */
    public final Provider<ReminderManager> remoteConfig;
    public final Supplier2<ReminderScheduler> featureFlags;
    public final Supplier2<ServiceBundle> crashReporter;
    public final Supplier2<ModelAndSyncPair> networkMonitor;
    public final Supplier2<FileAndSyncPair> connectivityProvider;
    public final Supplier2<SyncDependencies> sessionStore;
    /**
     * Supplies the DailyCheckDependencies whose reminder source, clock and scheduler drive the
     * random daily reminder.
     */
    public final Supplier2<DailyCheckDependencies> dailyCheckDependencies;

    /**
     * The parameters are raw types, so nothing here checks that each supplier yields the type its
     * field declares. A mismatch appears as a ClassCastException when get() passes the value to
     * DailyCheckManager.
     */
    public DailyCheckManagerFactory(Supplier2 userRepository,
            Supplier2 userSettings,
            Provider subscriptionManager,
            Provider reminderRepository,
            Supplier2 premiumStatus,
            TorsaBexWizardPresenterFactory localeProvider, Supplier2 notificationStore,
            Supplier2 onboardingScheduler, Supplier2 ruleScheduler,
            Supplier2 profileProvider, Supplier2 analyticsTracker,
            Supplier2 clockProvider, Provider billingProvider,
            Provider remoteConfig, Supplier2 featureFlags,
            Supplier2 crashReporter, Supplier2 networkMonitor,
            Supplier2 connectivityProvider, Supplier2 sessionStore,
            Supplier2 dailyCheckDependencies) {
        this.userRepository = userRepository;
        this.userSettings = userSettings;
        this.subscriptionManager = subscriptionManager;
        this.reminderRepository = reminderRepository;
        this.premiumStatus = premiumStatus;
        this.localeProvider = localeProvider;
        this.notificationStore = notificationStore;
        this.onboardingScheduler = onboardingScheduler;
        this.ruleScheduler = ruleScheduler;
        this.profileProvider = profileProvider;
        this.analyticsTracker = analyticsTracker;
        this.clockProvider = clockProvider;
        this.billingProvider = billingProvider;
        this.remoteConfig = remoteConfig;
        this.featureFlags = featureFlags;
        this.crashReporter = crashReporter;
        this.networkMonitor = networkMonitor;
        this.connectivityProvider = connectivityProvider;
        this.sessionStore = sessionStore;
        this.dailyCheckDependencies = dailyCheckDependencies;
    }

    @Override
    public Object get() {
        // Nothing is cached: two get() calls build two managers and resolve every supplier twice.
        return new DailyCheckManager(userRepository.get(), userSettings.get(),
                                     subscriptionManager.get(), reminderRepository.get(), premiumStatus.get(),
                                     localeProvider.get(), notificationStore.get(),
                                     onboardingScheduler.get(), ruleScheduler.get(),
                                     profileProvider.get(), analyticsTracker.get(),
                                     clockProvider.get(), billingProvider.get(),
                                     remoteConfig.get(), featureFlags.get(),crashReporter.get(), networkMonitor.get(),
                                     connectivityProvider.get(), sessionStore.get(), dailyCheckDependencies.get());
    }
}
