package plans;

import co.sylavik.shared.billing.BillingClient;

import tasks.Task;

/**
 * Resolves the plans a pay deep link names: loads each named product through productLoader, with
 * ids and SKU types from purchaseManager.
 */
public final class PlanResolver {
    /** Loads one product by id and SKU type. */
    public interface ProductLoader {
        Task load(String id, String skuType);
    }

    public final ProductLoader productLoader;
    public final BillingClient purchaseManager;

    public PlanResolver(ProductLoader productLoader, BillingClient purchaseManager) {
        this.productLoader = productLoader;
        this.purchaseManager = purchaseManager;
    }
}
