/*
 * Consumer that builds one analytics event for a purchase and logs it under the event name given
 * at construction. It receives an Optional product, derives a plan type label from user settings
 * and a category from the billing environment, then adds the purchase fields. A SwitchConsumer
 * adds product-based properties only when the product is present.
 */
package app.purchase;

import analytics.Analytics;
import analytics.SwitchConsumer;
import text.StringUtils;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;
import callbacks.Consumer2;

import java.util.Optional;

/**
 * Tracks a purchase event with its SKU, price, type, environment and source properties.
 */
public final class PurchaseTrackingAction implements Consumer2
{
    public final BillingClient purchaseManager;
    public final Purchase purchase;
    public final String eventName;
    public final BillingEnvironment environment;
    /**
     * Reported as the Returning property; it comes from the constructor's isRMT flag.
     */
    public final boolean returning;

    public PurchaseTrackingAction(BillingClient purchaseManager, Purchase purchase, BillingEnvironment env,
                           boolean isRMT,
                           String event)
    {
        this.purchaseManager = purchaseManager;
        this.purchase = purchase;
        this.environment = env;
        this.returning = isRMT;
        this.eventName = event;
    }

    @Override
    public final void accept(Object o)
    {
        // The argument must be an Optional, or the cast fails.
        Optional product = (Optional) o;

        String sku = purchase.getSku();
        String type;
        if (sku == null) {
            type = null;
        } else {
            UserSettings settings = purchaseManager.userSettings;
            // The first settings check that accepts the SKU decides the label, so a SKU accepted
            // by several checks gets the earliest one; a null SKU gets a null type.
            type = settings.isVisited(sku) ? "WEEKLY"
                    : settings.hasCompleted(sku) ? "MONTHLY"
                    : settings.hasSeen(sku) ? "SEMESTER"
                    : settings.hasKey(sku) ? "QUARTERLY"
                    : settings.hasFeature(sku) ? "YEARLY"
                    : settings.isSet(sku) ? "LIFETIME"
                    : settings.isInAppProduct(sku) ? "ONE_TIME" : "UNKNOWN";
        }

        String category;
        switch (environment) {
            case PRODUCTION:
                category = "Production";
                break;
            case SANDBOX:
                category = "Sandbox";
                break;
            default:
                throw new IllegalStateException("Unhandled environment=" + environment);
        }

        final Analytics.EventProperties purchaseProperties = new Analytics.EventProperties(
                "Id", purchase.getSku(),
                "Value", purchase.getPrice(),
                "Currency", purchase.getCurrency(),
                "Type", type,
                "Name", purchase.getOrderId(),
                "Category", category,
                "IsTrial", purchase.isTrial(),
                "TrialDuration", purchase.getTrialPeriodDuration(),
                "Origin", purchase.getPaymentGateway(),
                "Returning", returning,
                "WebAccountCode",purchase.getWebAccountCode());

        // Optional fields are added only when not empty, so they are absent from the event rather
        // than blank.
        if (!StringUtils.isEmpty(purchase.getFromSku())) {
            purchaseProperties.put("ParentId", purchase.getFromSku());
        }
        if (!StringUtils.isEmpty(purchase.getModuleName())) {
            purchaseProperties.put("Source", purchase.getModuleName());
        }
        if (!StringUtils.isEmpty(purchase.getUrl())) {
            purchaseProperties.put("SourceContent", purchase.getUrl());
        }
        if (!StringUtils.isEmpty(purchase.getCountry())) {
            // The purchase country goes under the Code key.
            purchaseProperties.put("Code", purchase.getCountry());
        }

        // Product-derived properties are written into the same properties object before the event
        // is logged.
        product.ifPresent(new SwitchConsumer(1, purchaseManager, purchaseProperties));

        purchaseManager.analytics.trackEventLogged(eventName, purchaseProperties);
    }
}
