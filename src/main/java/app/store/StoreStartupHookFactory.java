/*
 * Each get builds a new StoreStartupHook around a DoubleCheck lazy, which asks the provider for
 * the StorePrefetcher only on first use and keeps it.
 */
package app.store;

import app.transport.StorePrefetcher;

public final class StoreStartupHookFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<StorePrefetcher> storeProvider;

    public StoreStartupHookFactory(javax.inject.Provider<StorePrefetcher> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        dagger.Lazy lazy = dagger.internal.DoubleCheck.lazy(storeProvider);
        return new StoreStartupHook(lazy);
    }
}
