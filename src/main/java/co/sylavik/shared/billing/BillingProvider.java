/*
 * Dagger factory that builds a BillingClient from twenty-one injected providers. The constructor
 * stores each provider in a typed field. get resolves them all in field order and passes the
 * values by position to the BillingClient constructor. Each get call yields a new client, and this
 * factory holds no instance.
 */
package co.sylavik.shared.billing;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import app.campaign.install.CampaignTracker;
import co.sylavik.shared.config.Feature;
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
import trial.TrialHandler;

public final class BillingProvider implements dagger.internal.Factory {
    /**
     * Match these fields to BillingClient's parameters by position and type, not by name: for
     * example, productProvider supplies an AnalyticsTracker and analyticsProvider a
     * LanguageSettingsScreen.
     */
    public final javax.inject.Provider<RemoteConfigStore> configProvider;
    public final javax.inject.Provider<UserSettings> engineProvider;
    public final javax.inject.Provider<UserStorage> userProvider;
    public final javax.inject.Provider<PurchaseOperationContext> sessionProvider;
    public final javax.inject.Provider<LanguageSettingsScreen> analyticsProvider;
    public final javax.inject.Provider<RepositoryProvider> entitlementProvider;
    /**
     * Supplies the Feature flag service, the seventh argument, whose construction starts its own
     * background initialization.
     */
    public final javax.inject.Provider<Feature> featureProvider;
    /**
     * Supplies the BillingClient.Callbacks implementation, the same callback type BillingCatalog
     * receives as planSource.
     */
    public final javax.inject.Provider<BillingClient.Callbacks> billingCoreProvider;
    /**
     * Supplies the UserAuthManager, the ninth argument.
     */
    public final javax.inject.Provider<UserAuthManager> subscriptionProvider;
    public final javax.inject.Provider<AnalyticsTracker> productProvider;
    /**
     * Supplies the NowSource, the eleventh argument.
     */
    public final javax.inject.Provider<NowSource> storeProvider;
    public final javax.inject.Provider<TrialHandler> planProvider;
    public final javax.inject.Provider<CampaignTracker> tokenProvider;
    public final javax.inject.Provider<LanguageManager> ruleProvider;
    /**
     * Supplies the ProductsFetchReporter, the same reporter type BillingCatalog takes as
     * planStore.
     */
    public final javax.inject.Provider<ProductsFetchReporter> planStoreProvider;
    public final javax.inject.Provider<PremiumResetCommand> priceProvider;
    public final javax.inject.Provider<SphereNotificationReset> offerProvider;
    /**
     * Supplies the SubscriptionHolder, the eighteenth argument.
     */
    public final javax.inject.Provider<SubscriptionHolder> couponProvider;
    public final javax.inject.Provider<SubscriptionKeys> receiptProvider;
    /**
     * Supplies the SkuPrefixMatcher, the twentieth argument; WebPlanRepository also takes one as
     * planSink.
     */
    public final javax.inject.Provider<SkuPrefixMatcher> orderProvider;
    public final javax.inject.Provider<TodayTemplateResolver> historyProvider;

    /**
     * Four parameters are dagger.internal.Provider and the rest javax.inject.Provider. Assigning
     * both kinds to javax.inject.Provider fields compiles only because the former is a subtype of
     * the latter. All are raw, so a provider of the wrong type fails only when get casts its
     * value.
     */
    public BillingProvider(dagger.internal.Provider configProvider,
                           javax.inject.Provider engineProvider,
                           dagger.internal.Provider userProvider,
                           javax.inject.Provider sessionProvider,
                           javax.inject.Provider analyticsProvider,
                           dagger.internal.Provider entitlementProvider,
                           javax.inject.Provider featureProvider,
                           javax.inject.Provider billingCoreProvider,
                           dagger.internal.Provider subscriptionProvider,
                           javax.inject.Provider productProvider,
                           javax.inject.Provider storeProvider,
                           javax.inject.Provider planProvider,
                           javax.inject.Provider tokenProvider,
                           javax.inject.Provider ruleProvider,
                           javax.inject.Provider planStoreProvider,
                           javax.inject.Provider priceProvider,
                           javax.inject.Provider offerProvider,
                           javax.inject.Provider couponProvider,
                           javax.inject.Provider receiptProvider,
                           javax.inject.Provider orderProvider,
                           javax.inject.Provider historyProvider) {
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
        // Every provider is resolved eagerly on each call, left to right, before the client
        // exists. A change to BillingClient's parameter list needs the same change in the order of
        // these calls.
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
