package websubscription;

import app.purchase.restore.PurchaseRestoreManager;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

/**
 * Turns a validated web subscription into a purchase for the purchase processor; the conversion
 * and the sandbox check are the restore manager's.
 */
public final class WebSubscriptionManager {
    public final PurchaseRestoreManager restoreManager;
    public final BillingClient purchaseProcessor;

    public WebSubscriptionManager(PurchaseRestoreManager restoreManager, BillingClient purchaseProcessor) {
        this.restoreManager = restoreManager;
        this.purchaseProcessor = purchaseProcessor;
    }

    public final Purchase toPurchase(WebSubscription subscription, String moduleName) {
        return restoreManager.toPurchase(subscription, moduleName);
    }

    public final boolean isSandbox(WebSubscription subscription) {
        return restoreManager.isWebSandbox(subscription);
    }
}
