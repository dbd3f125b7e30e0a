package app.feature.fallback;

import inject.Provider2;

public final class FallbackFeatureSourceProvider implements Provider2 {

    @Override
    public final Object get() {
        return new FallbackFeatureSource();
    }

    /**
     * The single provider instance is created on first access to Holder, but each get() still
     * builds a new source.
     */
    public static final class Holder {

        public static final FallbackFeatureSourceProvider INSTANCE = new FallbackFeatureSourceProvider();
    }
}
