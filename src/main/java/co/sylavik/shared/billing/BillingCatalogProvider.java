package co.sylavik.shared.billing;

import app.configs.SphereDialogsConfigDescriptor;
import di.FileStoreSupplier;
import filestore.FileStore;
import app.purchase.ProductsFetchReporter;
import reporting.ProductsFetchReporterSupplier;

/**
 * Builds a new BillingCatalog on every get(), resolving all five suppliers at that moment. The
 * catalog's htmlFiles list starts empty and must be filled before collecting ids from it.
 */
public final class BillingCatalogProvider implements qc0.d_2 {
    public final kd0.a_2<FileStore> resourceLoaderProvider;
    public final kd0.a_2<BillingClient> billingCoreProvider;
    public final kd0.a_2<SphereDialogsConfigDescriptor> catalogProvider;
    public final kd0.a_2<BillingClient.Callbacks> planSourceProvider;
    public final kd0.a_2<ProductsFetchReporter> planStoreProvider;

    public BillingCatalogProvider(FileStoreSupplier resourceLoaderProvider,
                                  kd0.a_2 billingCoreProvider,
                                  kd0.a_2 catalogProvider,
                                  kd0.a_2 planSourceProvider,
                                  ProductsFetchReporterSupplier planStoreProvider) {
        this.resourceLoaderProvider = resourceLoaderProvider;
        this.billingCoreProvider = billingCoreProvider;
        this.catalogProvider = catalogProvider;
        this.planSourceProvider = planSourceProvider;
        this.planStoreProvider = planStoreProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed by position and must follow the BillingCatalog constructor order.
        return new BillingCatalog(this.resourceLoaderProvider
                .get(),
                this.billingCoreProvider.get(),
                this.catalogProvider.get(),
                this.planSourceProvider.get(),
                this.planStoreProvider.get());
    }
}
