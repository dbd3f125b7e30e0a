/*
 * Starts a purchase. call() checks that the manager and four id and name strings are non-null,
 * then asks the manager's trialHandler to load the primary and secondary products and registers
 * two handlers on that load. A PurchaseStartCallback gets the manager, the callback and all the
 * purchase context, while a CallbackDispatcher2 of kind 5 gets only the callback and the manager.
 * call() returns as soon as they are registered, and its Unit result carries no data.
 */
package app.tasks2;

import app.dispatch5.CallbackDispatcher2;

import co.sylavik.app.billing.AndroidPurchaseManager;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class PurchaseCallable implements Callable {

    public final AndroidPurchaseManager purchaseManager;

    public final String primaryProductId;

    public final String secondaryProductId;

    public final String productIdOrAlias;

    public final String moduleName;

    public final String sourceContent;

    public final Optional options;

    public final TrialCallback callback;

    public PurchaseCallable(AndroidPurchaseManager androidPurchaseManager, TrialCallback trialCallback, String primaryProductId, String secondaryProductId, String productIdOrAlias, String moduleName, String sourceContent, Optional options) {
        this.purchaseManager = androidPurchaseManager;
        this.primaryProductId = primaryProductId;
        this.secondaryProductId = secondaryProductId;
        this.productIdOrAlias = productIdOrAlias;
        this.moduleName = moduleName;
        this.sourceContent = sourceContent;
        this.options = options;
        this.callback = trialCallback;
    }

    @Override
    public final Object call() {
        TrialCallback trialCallback = this.callback;
        AndroidPurchaseManager androidPurchaseManager = this.purchaseManager;
        // Each check throws for a null value before any product load starts; sourceContent and
        // options are not checked and are passed on as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidPurchaseManager, "this$0");
        String primaryProductId = this.primaryProductId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryProductId, "$primaryProductId");
        String secondaryProductId = this.secondaryProductId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secondaryProductId, "$secondaryProductId");
        String productIdOrAlias = this.productIdOrAlias;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productIdOrAlias, "$productIdOrAlias");
        String moduleName = this.moduleName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleName, "$moduleName");
        // PurchaseStartCallback takes the secondary id before the primary id, the reverse of the
        // loadProducts order, so swapping these arguments swaps the two products.
        androidPurchaseManager.trialHandler.loadProducts(primaryProductId, secondaryProductId).handle(new PurchaseStartCallback(androidPurchaseManager, trialCallback, secondaryProductId, primaryProductId, productIdOrAlias, moduleName, this.sourceContent, this.options), new CallbackDispatcher2(5, trialCallback, androidPurchaseManager));
        return kotlin.Unit.INSTANCE;
    }
}
