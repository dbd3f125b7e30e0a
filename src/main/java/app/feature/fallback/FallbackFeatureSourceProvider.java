/*
 * Provider that builds a new FallbackFeatureSource on each get call, while Holder keeps one shared
 * provider in INSTANCE.
 */
package app.feature.fallback;


public final class FallbackFeatureSourceProvider implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new FallbackFeatureSource();
    }

    public static final class Holder {

        public static final FallbackFeatureSourceProvider INSTANCE = new FallbackFeatureSourceProvider();
    }
}
