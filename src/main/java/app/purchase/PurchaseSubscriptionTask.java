package app.purchase;

import analytics.Analytics;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.config.share.model.UtmParams;

import app.ui.lottie2.ResultDispatcher;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import text.StringUtils;

public final class PurchaseSubscriptionTask implements Continuation {
    public final BillingClient billingClient;
    public final Purchase purchase;
    public final boolean isRestore;
    public final boolean isWebPurchase;
    public final BillingEnvironment billingEnvironment;
    public final BillingClient.SkuLookup purchaseFlow;
    public final UtmParams utmParams;
    public final UtmParams utmFallbackParams;
    public final String referrerUrl;

    public PurchaseSubscriptionTask(BillingClient billingClient, Purchase purchase, boolean isRestore, boolean isWebPurchase,
            BillingEnvironment billingEnvironment, BillingClient.SkuLookup purchaseFlow, UtmParams utmParams,
            UtmParams utmFallbackParams, String referrerUrl) {
        this.billingClient = billingClient;
        this.purchase = purchase;
        this.isRestore = isRestore;
        this.isWebPurchase = isWebPurchase;
        this.billingEnvironment = billingEnvironment;
        this.purchaseFlow = purchaseFlow;
        this.utmParams = utmParams;
        this.utmFallbackParams = utmFallbackParams;
        this.referrerUrl = referrerUrl;
    }

    @Override
    public final Object then(Task task) {
        boolean z = this.isRestore;
        BillingEnvironment billingEnvironment = this.billingEnvironment;
        BillingClient billingClient = this.billingClient;
        Purchase purchase = this.purchase;
        // A web purchase of a non-excluded SKU is only tracked, with primary UTM values then
        // fallback values, and the save chain is skipped. Excluded web SKUs fall through to the
        // store path below.
        if (this.isWebPurchase) {
            String sku = purchase.getSku();
            if (!billingClient.isExcludedPurchase(sku)) {
                Analytics.EventProperties eventProperties = !StringUtils.isEmpty(purchase.getSku())
                        ? new Analytics.EventProperties("Id", purchase.getSku()) : new Analytics.EventProperties();
                BillingClient.addUtmParams(eventProperties, utmParams, true);
                BillingClient.addUtmParams(eventProperties, utmFallbackParams, false);
                String str = this.referrerUrl;
                if (StringUtils.isNotEmpty(str)) {
                    eventProperties.put("referrerUrl", str);
                }
                billingClient.analytics.track("Web Subscription Activated", eventProperties);
                return Task.forResult(null);
            }
        }
        // ResultDispatcher fills this promise and PurchaseSaveTask reads it. continueWith runs the
        // save even when the product lookup fails.
        ValueHolder promise = new ValueHolder();
        String sku = purchase.getSku();
        return billingClient.trialHandler.productFetcher.hasUsedTrial(sku)
                .onSuccessTask(new ResultDispatcher(1, promise, purchaseFlow, purchase))
                .continueWithTask(new PurchaseSaveTask(billingClient, purchase, z, billingEnvironment, promise), Task.IMMEDIATE_EXECUTOR, null);
    }
}
