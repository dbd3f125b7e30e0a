package app.support3;


/**
 * Each get() returns a new StartLordeRenHelper; INSTANCE is the shared factory.
 */
public final class ServiceProviderFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new StartLordeRenHelper();
    }

    public static final class InstanceHolder {
        public static final ServiceProviderFactory INSTANCE = new ServiceProviderFactory();
    }
}
