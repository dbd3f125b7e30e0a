/*
 * Links a billing purchase to the user's account by running PurchaseLinker.linkPurchase and taking
 * its result. The operation carries no data of its own, so every instance is equal to every other
 * and hashes to 0, and any two copies count as the same operation. The linker is transient and
 * must be set through its setter before call().
 */
package co.sylavik.shared.operation;

import app.purchase2.PurchaseLinker;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

/**
 * An Operation to link a purchase from billing to the user's account.
 */
public class LinkAndTrackPurchaseOperation extends Operation {

    private transient PurchaseLinker linkAndSavePurchaseUseCase;

    public LinkAndTrackPurchaseOperation() {
    }

    @Override
    public void call() throws Exception {
        MiscUtils.getResult(linkAndSavePurchaseUseCase.linkPurchase());
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any ApiException qualifies here, not only those that ApiException.isRecoverable accepts.
        return throwable instanceof ApiException;
    }

    @Override
    public String toString() {
        return "LinkAndTrackPurchaseOperation{}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof LinkAndTrackPurchaseOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setLinkAndSavePurchaseUseCase(PurchaseLinker linkAndSavePurchaseUseCase) {
        this.linkAndSavePurchaseUseCase = linkAndSavePurchaseUseCase;
    }
}
