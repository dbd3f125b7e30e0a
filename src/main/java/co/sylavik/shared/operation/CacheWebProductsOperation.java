/*
 * Loads all web plans through the injected WebPlanRepository at normal priority and discards the
 * returned value, re-running on ApiException. Every instance equals every other and hashes to 0,
 * so a set or map keyed by operations treats them as one. The repository must be injected through
 * setLinkAndSavePurchaseUseCase before call().
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

public class CacheWebProductsOperation extends Operation {
    private transient WebPlanRepository webProductDataSource;

    @Override
    public void call() throws Exception {
        MiscUtils.getResult(webProductDataSource.getAllPlans());
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        // Instances carry no data, so any two compare equal; the constant hashCode matches this.
        return o instanceof CacheWebProductsOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "CacheWebProductsOperation{}";
    }

    public void setLinkAndSavePurchaseUseCase(WebPlanRepository webProductDataSource) {
        this.webProductDataSource = webProductDataSource;
    }

}
