package co.sylavik.shared.billing;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import app.campaign.install.CampaignTracker;
import co.sylavik.shared.config.Feature;
import di.PurchaseOperationContextSupplier;
import di.TodayTemplateResolverSupplier;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.purchase.ProductsFetchReporter;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.purchase.TodayTemplateResolver;
import app.purchase.UserSettings;
import app.config4.RemoteConfigStore;
import app.repository.RepositoryProvider;
import app.storage2.UserStorage;
import app.subscription2.PremiumResetCommand;
import app.subscription2.PurchaseOperationContext;
import app.subscription2.SphereNotificationReset;
import app.subscription2.SubscriptionHolder;
import app.datetime.NowSource;
import tracking.CampaignTrackerSupplier;
import trial.TrialHandler;

/**
 * Builds a BillingClient from twenty-one suppliers. Creating this object resolves nothing; every
 * dependency is fetched from its supplier on each call to get().
 */
public final class BillingProvider implements qc0.d_2 {
    /**
     * Each field is typed by what its supplier yields, not by its name.
     */
    public final kd0.a_2<RemoteConfigStore> configProvider;
    public final kd0.a_2<UserSettings> engineProvider;
    public final kd0.a_2<UserStorage> userProvider;
    public final kd0.a_2<PurchaseOperationContext> sessionProvider;
    public final kd0.a_2<LanguageSettingsScreen> analyticsProvider;
    public final kd0.a_2<RepositoryProvider> entitlementProvider;
    public final kd0.a_2<Feature> featureProvider;
    public final kd0.a_2<BillingClient.Callbacks> billingCoreProvider;
    public final kd0.a_2<UserAuthManager> subscriptionProvider;
    public final kd0.a_2<AnalyticsTracker> productProvider;
    public final kd0.a_2<NowSource> storeProvider;
    public final kd0.a_2<TrialHandler> planProvider;
    public final kd0.a_2<CampaignTracker> tokenProvider;
    public final kd0.a_2<LanguageManager> ruleProvider;
    public final kd0.a_2<ProductsFetchReporter> planStoreProvider;
    public final kd0.a_2<PremiumResetCommand> priceProvider;
    public final kd0.a_2<SphereNotificationReset> offerProvider;
    public final kd0.a_2<SubscriptionHolder> couponProvider;
    public final kd0.a_2<SubscriptionKeys> receiptProvider;
    public final kd0.a_2<SkuPrefixMatcher> orderProvider;
    public final kd0.a_2<TodayTemplateResolver> historyProvider;

    /**
     * The constructor only keeps references and never calls a supplier, so it cannot fail on a
     * dependency that is not yet buildable.
     */
    public BillingProvider(qc0.b_2 configProvider,
                           kd0.a_2 engineProvider,
                           qc0.b_2 userProvider,
                           PurchaseOperationContextSupplier sessionProvider,
                           kd0.a_2 analyticsProvider,
                           qc0.b_2 entitlementProvider,
                           kd0.a_2 featureProvider,
                           kd0.a_2 billingCoreProvider,
                           qc0.b_2 subscriptionProvider,
                           kd0.a_2 productProvider,
                           kd0.a_2 storeProvider,
                           kd0.a_2 planProvider,
                           CampaignTrackerSupplier tokenProvider,
                           kd0.a_2 ruleProvider,
                           kd0.a_2 planStoreProvider,
                           kd0.a_2 priceProvider,
                           kd0.a_2 offerProvider,
                           kd0.a_2 couponProvider,
                           kd0.a_2 receiptProvider,
                           kd0.a_2 orderProvider,
                           TodayTemplateResolverSupplier historyProvider) {
        this.configProvider = configProvider;
        this.engineProvider = engineProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.entitlementProvider = entitlementProvider;
        this.featureProvider = featureProvider;
        this.billingCoreProvider = billingCoreProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.productProvider = productProvider;
        this.storeProvider = storeProvider;
        this.planProvider = planProvider;
        this.tokenProvider = tokenProvider;
        this.ruleProvider = ruleProvider;
        this.planStoreProvider = planStoreProvider;
        this.priceProvider = priceProvider;
        this.offerProvider = offerProvider;
        this.couponProvider = couponProvider;
        this.receiptProvider = receiptProvider;
        this.orderProvider = orderProvider;
        this.historyProvider = historyProvider;
    }

    @Override
    public final Object get() {
        // A new BillingClient is created on every call, and each supplier is asked for its value
        // at that moment. Arguments are passed by position, so this order must match the
        // BillingClient constructor exactly. Field names do not describe what they supply here;
        // analyticsProvider supplies a LanguageSettingsScreen, for example. Match by type, not by
        // name, when reordering.
        return new BillingClient(this.configProvider.get(),
                this.engineProvider.get(),
                this.userProvider.get(),
                this.sessionProvider.get(),
                this.analyticsProvider.get(),
                this.entitlementProvider.get(),
                this.featureProvider.get(),
                this.billingCoreProvider.get(),
                this.subscriptionProvider.get(),
                this.productProvider.get(),
                this.storeProvider.get(),
                this.planProvider.get(),
                this.tokenProvider.get(),
                this.ruleProvider.get(),
                this.planStoreProvider.get(),
                this.priceProvider.get(),
                this.offerProvider.get(),
                this.couponProvider.get(),
                this.receiptProvider.get(),
                this.orderProvider.get(),
                this.historyProvider.get());
    }
}
