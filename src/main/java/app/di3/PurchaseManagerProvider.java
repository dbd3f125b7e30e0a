/*
 * Supplies a new AndroidPurchaseManager on every get, built from twenty suppliers: eighteen are
 * passed to the constructor and two are fixed inside it. The constructor stores the suppliers
 * without resolving them, so nothing is fetched until get runs. Each get asks every supplier
 * again, so whether two managers share a dependency depends only on the supplier passed in.
 */
package app.di3;

import analytics.AnalyticsTracker;

import app.config4.RemoteConfigStore;
import app.configs.SphereDialogsConfigDescriptor;
import app.dialog.config.TrialReminderDialogConfig;
import app.purchase.ProductsFetchReporter;
import app.purchase.UserSettings;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.subscription2.PremiumTierResolver;
import app.tasks2.AndroidBilling;
import app.tasks2.InventoryManager;
import app.tasks2.PurchaseCancelManager;
import app.tasks2.PurchaseResponseDispatcher;
import app.tasks2.PurchaseTransformer;
import purchase.PurchaseEnvironmentProvider;
import trial.TrialHandler;
import app.ui.dialogs.AlertDialogs;

import auth.UserAuthManager;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.billing.BillingClient;

import util.supplier.Supplier2;

/**
 * The class implements the raw dagger.internal.Provider, so get returns Object and callers must
 * cast the result to AndroidPurchaseManager.
 */
public final class PurchaseManagerProvider implements dagger.internal.Provider {
    /**
     * get passes these fields in declaration order, and that order must match the parameters of
     * AndroidPurchaseManager's constructor.
     */
    public final Supplier2<BaseActivity> activity;
    public final Supplier2<AndroidBilling> billing;
    public final Supplier2<BillingClient> billingClient;
    public final Supplier2<InventoryManager> inventoryManager;
    public final Supplier2<PurchaseCancelManager> cancelManager;
    public final Supplier2<RemoteConfigStore> remoteConfig;
    public final Supplier2<UserStorage> storage;
    public final Supplier2<BooleanProperty> appState;
    public final Supplier2<UserAuthManager> authManager;
    public final Supplier2<UserSettings> userSettings;
    public final Supplier2<SphereDialogsConfigDescriptor> sphereDialogsConfig;
    public final Supplier2<PurchaseResponseDispatcher> purchaseResponseDispatcher;
    public final Supplier2<PurchaseTransformer> purchaseTransformer;
    public final Supplier2<AnalyticsTracker> analyticsTracker;
    public final Supplier2<AlertDialogs> alertDialogs;
    public final Supplier2<TrialReminderDialogConfig> trialReminderDialogConfig;
    /**
     * The field name differs from its type. It holds PurchaseEnvironmentProvider::new, which the
     * constructor assigns.
     */
    public final Supplier2<PurchaseEnvironmentProvider> settingBypassSphere;
    public final Supplier2<TrialHandler> trialHandler;
    public final Supplier2<ProductsFetchReporter> productsFetchReporter;
    public final Supplier2<PremiumTierResolver> premiumTierResolver;

    /**
     * The constructor only stores references and calls no get. A supplier that fails therefore
     * fails later, inside get, and a null supplier passes here but throws NullPointerException at
     * its get call.
     */
    public PurchaseManagerProvider(
            Supplier2<BaseActivity> activity,
            Supplier2<AndroidBilling> billing,
            Supplier2<BillingClient> billingClient,
            Supplier2<InventoryManager> inventoryManager,
            Supplier2<PurchaseCancelManager> cancelManager,
            Supplier2<RemoteConfigStore> remoteConfig,
            Supplier2<UserStorage> storage,
            Supplier2<BooleanProperty> appState,
            Supplier2<UserAuthManager> authManager,
            Supplier2<UserSettings> userSettings,
            Supplier2<SphereDialogsConfigDescriptor> sphereDialogsConfig,
            Supplier2<PurchaseResponseDispatcher> purchaseResponseDispatcher,
            Supplier2<PurchaseTransformer> purchaseTransformer,
            Supplier2<AnalyticsTracker> analyticsTracker,
            Supplier2<TrialReminderDialogConfig> trialReminderDialogConfig,
            Supplier2<TrialHandler> trialHandler,
            Supplier2<ProductsFetchReporter> productsFetchReporter,
            Supplier2<PremiumTierResolver> premiumTierResolver) {
        // alertDialogs and the purchase environment are not parameters: neither needs anything,
        // so each get makes new ones and callers can't substitute them.
        Supplier2<AlertDialogs> alertDialogsProvider = AlertDialogs::new;
        this.activity = activity;
        this.billing = billing;
        this.billingClient = billingClient;
        this.inventoryManager = inventoryManager;
        this.cancelManager = cancelManager;
        this.remoteConfig = remoteConfig;
        this.storage = storage;
        this.appState = appState;
        this.authManager = authManager;
        this.userSettings = userSettings;
        this.sphereDialogsConfig = sphereDialogsConfig;
        this.purchaseResponseDispatcher = purchaseResponseDispatcher;
        this.purchaseTransformer = purchaseTransformer;
        this.analyticsTracker = analyticsTracker;
        this.alertDialogs = alertDialogsProvider;
        this.trialReminderDialogConfig = trialReminderDialogConfig;
        this.settingBypassSphere = PurchaseEnvironmentProvider::new;
        this.trialHandler = trialHandler;
        this.productsFetchReporter = productsFetchReporter;
        this.premiumTierResolver = premiumTierResolver;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the suppliers run in field order, and if
        // one throws, no manager is built even though the earlier suppliers have run. For example,
        // two get calls give two managers that share a BillingClient only if billingClient returns
        // the same object both times. Each manager always gets its own AlertDialogs and
        // PurchaseEnvironmentProvider. The twenty values go into a single constructor call.
        return new AndroidPurchaseManager(activity.get(), billing.get(), billingClient.get(), inventoryManager.get(), cancelManager.get(), remoteConfig.get(), storage.get(), appState.get(), authManager.get(), userSettings.get(), sphereDialogsConfig.get(), purchaseResponseDispatcher.get(), purchaseTransformer.get(), analyticsTracker.get(), alertDialogs.get(), trialReminderDialogConfig.get(), settingBypassSphere.get(), trialHandler.get(), productsFetchReporter.get(), premiumTierResolver.get());
    }
}
