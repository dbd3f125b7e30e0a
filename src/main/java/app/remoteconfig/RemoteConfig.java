package app.remoteconfig;

import app.tasks2.AndroidBilling;
import app.tasks2.InventoryManager;
import co.sylavik.shared.billing.BillingClient;

/**
 * The store purchases the QA screen works on: the loader of the owned purchases, the store
 * connection that consumes one, and the product ids' kinds.
 */
public final class RemoteConfig {
    public final InventoryManager loader;
    public final AndroidBilling billing;
    public final BillingClient products;

    public RemoteConfig(InventoryManager loader, AndroidBilling billing, BillingClient products) {
        this.loader = loader;
        this.billing = billing;
        this.products = products;
    }
}
