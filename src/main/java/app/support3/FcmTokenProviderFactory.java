/*
 * A Provider that creates a new FcmTokenProvider, with its own empty token cache, on every get;
 * InstanceHolder keeps the one shared factory.
 */
package app.support3;


public final class FcmTokenProviderFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new FcmTokenProvider();
    }

    public static final class InstanceHolder {
        public static final FcmTokenProviderFactory INSTANCE = new FcmTokenProviderFactory();
    }
}
