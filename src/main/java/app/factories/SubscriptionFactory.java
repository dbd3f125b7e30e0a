/*
 * Builds an AndroidPurchaseRestoreManager from seventeen suppliers, calling each once per get in
 * field order. Sixteen suppliers arrive as constructor parameters. The remaining one,
 * canceledSubscriptionWatcherProvider, is always the shared StateStoreProvider.ProviderHolder
 * instance, so every SubscriptionFactory uses that same provider for that slot. Each get returns a
 * new manager, and no value is kept between calls.
 */
package app.factories;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import app.di.AppServiceProvider;
import app.language.LanguageSettingsScreen;
import app.purchase.UserSettings;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.subscription2.PremiumTierResolver;
import app.tasks2.AndroidBilling;
import app.tasks2.AndroidPurchaseRestoreManager;
import app.tasks2.InventoryManager;
import app.tasks2.PrematureCancelWatcher;
import app.tasks2.PurchaseCancelManager;
import app.purchase.restore.PurchaseRestoreManager;
import app.tasks2.PurchaseTransformer;
import app.tasks2.StateStoreProvider;

import co.sylavik.shared.billing.BillingClient;
import premium.PremiumCleaner;
import premium.PremiumUpgrader;
import purchase.PurchaseEnvironmentProvider;
import co.sylavik.shared.data.source.remote.FunctionApi;

import javax.inject.Provider;
import util.supplier.Supplier2;

public final class SubscriptionFactory implements dagger.internal.Provider {
    public final Supplier2<AndroidBilling> androidBillingProvider;
    public final Supplier2<BillingClient> billingClientProvider;
    public final Supplier2<InventoryManager> inventoryManagerProvider;
    public final Supplier2<PurchaseCancelManager> purchaseCancelManagerProvider;
    public final Provider<UserStorage> userStorageProvider;
    public final Supplier2<BooleanProperty> appStateProvider;
    public final Supplier2<FunctionApi> functionApiProvider;
    public final Supplier2<UserSettings> userSettingsProvider;
    public final Supplier2<PrematureCancelWatcher> prematureCancelWatcherProvider;
    public final Supplier2<PurchaseTransformer> purchaseTransformerProvider;
    /**
     * Like alarmSchedulerProvider, this field is typed as dagger.internal.Provider rather than
     * Supplier2 or the javax Provider, and get reads all three kinds of holder the same way.
     */
    public final dagger.internal.Provider<PurchaseEnvironmentProvider> canceledSubscriptionWatcherProvider;
    public final Supplier2<LanguageSettingsScreen> languageSettingsScreenProvider;
    public final Provider<UserAuthManager> userAuthManagerProvider;
    public final Supplier2<AnalyticsTracker> analyticsTrackerProvider;
    public final Supplier2<PremiumTierResolver> premiumTierResolverProvider;
    public final Supplier2<PremiumCleaner> deepLinkRouterProvider;
    public final dagger.internal.Provider<PremiumUpgrader> alarmSchedulerProvider;

    /**
     * The missing seventeenth dependency falls between purchaseTransformerProvider and
     * languageSettingsScreenProvider. Otherwise parameter order follows field order, so a swapped
     * pair of raw suppliers compiles and fails only when get passes a value of the wrong type.
     */
    public SubscriptionFactory(Supplier2 androidBillingProvider, Supplier2 billingClientProvider, Supplier2 inventoryManagerProvider, Supplier2 purchaseCancelManagerProvider, Provider userStorageProvider, Supplier2 appStateProvider, Supplier2 functionApiProvider, Supplier2 userSettingsProvider, Supplier2 prematureCancelWatcherProvider, Supplier2 purchaseTransformerProvider, Supplier2 languageSettingsScreenProvider, Provider userAuthManagerProvider, Supplier2 analyticsTrackerProvider, Supplier2 premiumTierResolverProvider, Supplier2 deepLinkRouterProvider, AppServiceProvider alarmSchedulerProvider) {
        // The shared instance is read on each constructor call, not stored in a static field of
        // this class.
        StateStoreProvider stateStoreProvider = StateStoreProvider.ProviderHolder.instance;
        this.androidBillingProvider = androidBillingProvider;
        this.billingClientProvider = billingClientProvider;
        this.inventoryManagerProvider = inventoryManagerProvider;
        this.purchaseCancelManagerProvider = purchaseCancelManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.appStateProvider = appStateProvider;
        this.functionApiProvider = functionApiProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.prematureCancelWatcherProvider = prematureCancelWatcherProvider;
        this.purchaseTransformerProvider = purchaseTransformerProvider;
        // The cast goes through the raw type, so it compiles but checks nothing at run time,
        // because generic type arguments are erased.
        this.canceledSubscriptionWatcherProvider = (dagger.internal.Provider<PurchaseEnvironmentProvider>) (dagger.internal.Provider) stateStoreProvider;
        this.languageSettingsScreenProvider = languageSettingsScreenProvider;
        this.userAuthManagerProvider = userAuthManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.premiumTierResolverProvider = premiumTierResolverProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        // AppServiceProvider must implement dagger.internal.Provider for this assignment to
        // compile.
        this.alarmSchedulerProvider = alarmSchedulerProvider;
    }

    @Override
    public final Object get() {
        // Suppliers run left to right in field order, for example appStateProvider before
        // functionApiProvider. If one throws, the later suppliers are not called and no manager is
        // built.
        return new AndroidPurchaseRestoreManager(this.androidBillingProvider.get(), this.billingClientProvider.get(), this.inventoryManagerProvider.get(), this.purchaseCancelManagerProvider.get(), this.userStorageProvider.get(), this.appStateProvider.get(), this.functionApiProvider.get(), this.userSettingsProvider.get(), this.prematureCancelWatcherProvider.get(), this.purchaseTransformerProvider.get(), this.canceledSubscriptionWatcherProvider.get(), this.languageSettingsScreenProvider.get(), this.userAuthManagerProvider.get(), this.analyticsTrackerProvider.get(), this.premiumTierResolverProvider.get(), this.deepLinkRouterProvider.get(), this.alarmSchedulerProvider.get());
    }
}
