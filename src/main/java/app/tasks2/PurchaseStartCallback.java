/*
 * Reacts to a PlanUsage value by choosing one product id and starting a lookup for it. For any
 * value other than USED, it asks the purchase manager's inventory manager for that single product.
 * The finished task goes to a ProductsLoadedContinuation, which receives the dialog config, the
 * trial callback, the product id or alias, the module name and the analytics source. For USED
 * nothing is looked up and no callback runs here.
 */
package app.tasks2;

import callbacks.Consumer2;
import app.purchase.usage.PlanUsage;
import tasks.Task;
import text.StringUtils;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.shared.data.DialogConfig;

import java.util.List;
import java.util.Optional;

public final class PurchaseStartCallback implements Consumer2 {

    public final TrialCallback callback;
    public final String secondaryProductId;
    public final String primaryProductId;
    public final AndroidPurchaseManager purchaseManager;
    public final String productIdOrAlias;
    public final String moduleName;
    public final String analyticsSource;
    public final Optional<DialogConfig> dialogConfig;

    public PurchaseStartCallback(AndroidPurchaseManager purchaseManager, TrialCallback trialCallback, String trialSecondaryProductId, String primaryProductId, String productIdOrAlias,
                                 String moduleName, String source, Optional<DialogConfig> dialogConfig) {
        this.secondaryProductId = trialSecondaryProductId;
        this.primaryProductId = primaryProductId;
        this.purchaseManager = purchaseManager;
        this.productIdOrAlias = productIdOrAlias;
        this.moduleName = moduleName;
        this.analyticsSource = source;
        this.dialogConfig = dialogConfig;
        this.callback = trialCallback;
    }

    @Override
    public final void accept(Object obj) {
        PlanUsage planUsage = (PlanUsage) obj;
        // A USED value skips the whole lookup.
        if (planUsage != PlanUsage.USED) {
            // Example: PRIMARY_USED picks secondaryProductId; every other value that is not USED
            // picks primaryProductId.
            final String productId = planUsage != PlanUsage.PRIMARY_USED ? primaryProductId : secondaryProductId;
            // Optional.get throws NoSuchElementException when the optional is empty, so a dialog
            // config must be present for every value that is not USED.
            final DialogConfig config = this.dialogConfig.get();
            // The lookup always asks for exactly one id.
            List productIds = java.util.Collections.singletonList(productId);
            // The continuation is scheduled on Task.UI_THREAD_EXECUTOR, so the follow-up runs
            // there and not on the thread that finished the lookup.
            this.purchaseManager.inventoryManager.getProducts(productIds)
                    .continueWith(new ProductsLoadedContinuation(this.purchaseManager, config, this.callback, this.productIdOrAlias,
                            this.moduleName, this.analyticsSource, 0), Task.UI_THREAD_EXECUTOR);
        }
    }
}
