package app.remoteconfig;

import app.config4.RemoteConfigStore;
import app.storage2.BooleanProperty;

public final class CoachingActivityCallbackFactory implements qc0.d_2 {
    public final kd0.a_2<BooleanProperty> featureFlagsProvider;

    public final kd0.a_2<RemoteConfigStore> schedulerProvider;

    public CoachingActivityCallbackFactory(qc0.b_2 schedulerProvider, kd0.a_2 featureFlagsProvider) {
        this.schedulerProvider = schedulerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * Builds a new callback per call, reading both providers at that moment rather than once at
     * construction.
     */
    @Override
    public final Object get() {
        return new CoachingActivityCallback((RemoteConfigStore) this.schedulerProvider.get(), (BooleanProperty) this.featureFlagsProvider.get());
    }
}
