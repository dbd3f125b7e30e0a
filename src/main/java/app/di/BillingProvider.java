/*
 * Supplies a ProductListLoader built from three suppliers that are all resolved on each get()
 * call.
 */
package app.di;

import co.sylavik.shared.billing.ProductListLoader;
import co.sylavik.shared.billing.WebPlanRepository;

import util.supplier.Supplier2;

import app.purchase.SkuPrefixMatcher;
import app.tasks2.InventoryManager;

final public class BillingProvider implements dagger.internal.Provider {
    public final Supplier2<InventoryManager> userProvider;
    public final Supplier2<WebPlanRepository> billingProvider;
    public final Supplier2<SkuPrefixMatcher> storeProvider;

    public BillingProvider(Supplier2<InventoryManager> userProvider, Supplier2<WebPlanRepository> billingProvider, Supplier2<SkuPrefixMatcher> storeProvider) {
        this.userProvider = userProvider;
        this.billingProvider = billingProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Each call constructs a new loader, resolving the three suppliers in the constructor's
        // argument order.
        return new ProductListLoader(userProvider.get(), billingProvider.get(), storeProvider.get());
    }
}
