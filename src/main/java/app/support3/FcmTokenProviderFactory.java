package app.support3;

import inject.Provider2;

/**
 * Each get() returns a new provider, so cached tokens are not shared.
 */
public final class FcmTokenProviderFactory implements Provider2 {
    @Override
    public final Object get() {
        return new FcmTokenProvider();
    }

    public static final class InstanceHolder {
        public static final FcmTokenProviderFactory INSTANCE = new FcmTokenProviderFactory();
    }
}
