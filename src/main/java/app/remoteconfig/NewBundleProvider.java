/*
 * Each get returns a fresh ServiceRegistry.Flags rather than a shared one; Holder keeps a single
 * instance of the provider itself.
 */
package app.remoteconfig;

import app.config4.ServiceRegistry;

public final class NewBundleProvider implements dagger.internal.Factory<ServiceRegistry.Flags>, util.supplier.Supplier2<ServiceRegistry.Flags> {

    public static final class Holder {
        public static final NewBundleProvider INSTANCE = new NewBundleProvider();
    }

    @Override
    public final ServiceRegistry.Flags get() {
        return new ServiceRegistry.Flags();
    }
}
