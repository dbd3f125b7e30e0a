/*
 * Groups the operation queue with the purchase syncer so both reach purchase operations as one
 * object; it only stores the two references.
 */
package app.subscription2;

import co.sylavik.shared.operation.OperationQueue;

public final class PurchaseOperationContext {

    public final OperationQueue operationManager;
    public final PurchaseSyncer purchaseSyncer;

    public PurchaseOperationContext(
            OperationQueue operationManager,
            PurchaseSyncer purchaseSyncer) {
        this.operationManager = operationManager;
        this.purchaseSyncer = purchaseSyncer;
    }
}
