/*
 * Sends one billing purchase to be synced through PurchaseSyncer and takes the result. The
 * purchase is an ordinary field, so it is kept when the operation is serialized. The syncer is
 * transient and must be set through setSavePurchaseUseCase before call(). Two operations are equal
 * when their purchases are equal by Purchase.equals.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import app.subscription2.PurchaseSyncer;

import java.util.Objects;

public class SavePurchaseOperation extends Operation {

    Purchase purchase;

    transient PurchaseSyncer savePurchaseUseCase;

    public SavePurchaseOperation() {
    }

    public SavePurchaseOperation(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void call() throws Exception {

        // A null purchase, possible after the no-arg constructor, is passed on unchanged.
        MiscUtils.getResult(savePurchaseUseCase.syncPurchase(purchase));
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Only ApiException qualifies here; other failures, including IO errors, do not.
        return throwable instanceof ApiException;
    }

    public void setSavePurchaseUseCase(PurchaseSyncer savePurchaseUseCase) {
        this.savePurchaseUseCase = savePurchaseUseCase;
    }

    @Override
    public String toString() {
        return "SavePurchaseOperation{" +
                "purchase=" + purchase +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavePurchaseOperation)) return false;
        SavePurchaseOperation that = (SavePurchaseOperation) o;
        return Objects.equals(purchase, that.purchase);
    }

    @Override
    public int hashCode() {
        return purchase != null ? purchase.hashCode() : 0;
    }
}
