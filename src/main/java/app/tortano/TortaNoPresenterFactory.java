/*
 * Dependency-injection provider that creates nothing until get is called. Each call reads all six
 * suppliers and constructs a new object, so two calls return two distinct instances.
 */
package app.tortano;

import app.circle.CircleCreateValueConfigProvider;
import app.circles.data.CircleRepository;
import co.sylavik.shared.config.Feature;
import coaching.CoachingConfigs;
import coaching.DailyCoachingConfig;
import coaching.FocusCoachingConfig;
import coaching.HealthyCoachingConfig;
import coaching.NightlyCoachingConfig;
import app.dailycoaching.CoachingSettings;
import app.config4.RemoteConfigStore;
import app.circles5.JoinedCirclesStorage;
import onboarding.OnboardingStore;
import util.supplier.Supplier2;

/**
 * The six suppliers mean different things per type: type 0 builds a TortaNoLoader, and any
 * other type builds CoachingConfigs from the same suppliers.
 */
public final class TortaNoPresenterFactory implements dagger.internal.Provider {
    /**
     * type is fixed at construction and picks what get builds.
     */
    public TortaNoPresenterFactory(
            Supplier2 circleRepositoryProvider,
            Supplier2 torsaBexEventSource,
            Supplier2 creationStoreProvider,
            Supplier2 circleCreateUtilsProvider,
            Supplier2 circleCreateValueConfigProvider,
            Supplier2 feature,
            int type) {
        this.type = type;
        this.circleRepositoryProvider = circleRepositoryProvider;
        this.torsaBexEventSource = torsaBexEventSource;
        this.creationStoreProvider = creationStoreProvider;
        this.circleCreateUtilsProvider = circleCreateUtilsProvider;
        this.circleCreateValueConfigProvider = circleCreateValueConfigProvider;
        this.feature = feature;

    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                // Suppliers one to six become, in order, the repository, the event source, the
                // onboarding store, the navigator (CircleCreateValueConfigProvider), the tracker
                // (RemoteConfigStore) and the feature.
                return new TortaNoLoader(
                        (CircleRepository) circleRepositoryProvider.get(), 
                        (JoinedCirclesStorage) torsaBexEventSource.get(),
                        (OnboardingStore) creationStoreProvider.get(), 
                        (CircleCreateValueConfigProvider) circleCreateUtilsProvider.get(),
                        (RemoteConfigStore) circleCreateValueConfigProvider.get(),
                        (Feature) feature.get());
            default:
                // The same suppliers, in the same positions, are read as Feature, the daily,
                // nightly, focus and healthy coaching configs, and CoachingSettings. A supplier of
                // another kind fails the cast with ClassCastException.
                return new CoachingConfigs(
                        (Feature) circleRepositoryProvider.get(),
                        (DailyCoachingConfig) torsaBexEventSource.get(),
                        (NightlyCoachingConfig) creationStoreProvider.get(),
                        (FocusCoachingConfig) circleCreateUtilsProvider.get(),
                        (HealthyCoachingConfig) circleCreateValueConfigProvider.get(),
                        (CoachingSettings) feature.get());
        }
    }

    public final int type;
    public final Supplier2 circleRepositoryProvider;
    public final Supplier2 torsaBexEventSource;
    public final Supplier2 creationStoreProvider;
    public final Supplier2 circleCreateUtilsProvider;
    public final Supplier2 circleCreateValueConfigProvider;
    public final Supplier2 feature;
}
