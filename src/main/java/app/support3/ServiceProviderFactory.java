package app.support3;

import inject.Provider2;

/**
 * Each get() returns a new StartLordeRenHelper; INSTANCE is the shared factory.
 */
public final class ServiceProviderFactory implements Provider2 {
    @Override
    public final Object get() {
        return new StartLordeRenHelper();
    }

    public static final class InstanceHolder {
        public static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();
    }
}
