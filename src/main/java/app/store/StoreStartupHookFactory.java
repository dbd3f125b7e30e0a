package app.store;

import app.transport.StorePrefetcher;

public final class StoreStartupHookFactory implements qc0.d_2 {
    public final kd0.a_2<StorePrefetcher> storeProvider;

    public StoreStartupHookFactory(kd0.a_2<StorePrefetcher> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // The provider is wrapped rather than queried here, so building the hook requests no
        // StorePrefetcher.
        pc0.a_2 lazy = qc0.c_2.a(storeProvider);
        return new StoreStartupHook(lazy);
    }
}
