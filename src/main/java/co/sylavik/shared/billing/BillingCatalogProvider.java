/*
 * Dagger factory that builds a BillingCatalog from five injected providers. Each get call resolves
 * every provider and constructs a new catalog, so this factory itself keeps no instance.
 */
package co.sylavik.shared.billing;

import app.configs.SphereDialogsConfigDescriptor;
import filestore.FileStore;
import app.purchase.ProductsFetchReporter;

public final class BillingCatalogProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<FileStore> resourceLoaderProvider;
    public final javax.inject.Provider<BillingClient> billingCoreProvider;
    public final javax.inject.Provider<SphereDialogsConfigDescriptor> catalogProvider;
    public final javax.inject.Provider<BillingClient.Callbacks> planSourceProvider;
    public final javax.inject.Provider<ProductsFetchReporter> planStoreProvider;

    /**
     * The raw providers are stored in typed fields unchecked, so each must supply the type its
     * field declares. Otherwise get fails with a ClassCastException when the value is passed to
     * the constructor.
     */
    public BillingCatalogProvider(javax.inject.Provider resourceLoaderProvider,
                                  javax.inject.Provider billingCoreProvider,
                                  javax.inject.Provider catalogProvider,
                                  javax.inject.Provider planSourceProvider,
                                  javax.inject.Provider planStoreProvider) {
        this.resourceLoaderProvider = resourceLoaderProvider;
        this.billingCoreProvider = billingCoreProvider;
        this.catalogProvider = catalogProvider;
        this.planSourceProvider = planSourceProvider;
        this.planStoreProvider = planStoreProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so providers resolve in constructor order and any
        // side effects of resolving them happen in that order.
        return new BillingCatalog(this.resourceLoaderProvider
                .get(),
                this.billingCoreProvider.get(),
                this.catalogProvider.get(),
                this.planSourceProvider.get(),
                this.planStoreProvider.get());
    }
}
