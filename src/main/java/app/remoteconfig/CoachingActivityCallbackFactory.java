/*
 * Builds a new CoachingActivityCallback on every get, taking the config store and the boolean
 * property from their providers at that moment, so callers never share a callback instance.
 */
package app.remoteconfig;

import app.config4.RemoteConfigStore;
import app.storage2.BooleanProperty;

public final class CoachingActivityCallbackFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<BooleanProperty> featureFlagsProvider;

    public final javax.inject.Provider<RemoteConfigStore> schedulerProvider;

    public CoachingActivityCallbackFactory(dagger.internal.Provider schedulerProvider, javax.inject.Provider featureFlagsProvider) {
        this.schedulerProvider = schedulerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        return new CoachingActivityCallback((RemoteConfigStore) this.schedulerProvider.get(), (BooleanProperty) this.featureFlagsProvider.get());
    }
}
