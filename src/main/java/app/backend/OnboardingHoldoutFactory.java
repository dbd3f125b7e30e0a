/*
 * Assembles a RemoteConfigDownloader from five provided collaborators: an OnboardingProvider, a
 * HoldoutRepository, an OperationQueue, a ServiceRegistry and an AnalyticsTracker. Each get()
 * resolves all five providers, null-checks them, and passes them positionally, so the argument
 * order must match RemoteConfigDownloader's constructor.
 */
package app.backend;

import app.dailycheck.ModeProvider;
import app.dailycheck.OnboardingProvider;
import app.onboarding.RemoteConfigDownloader;
import analytics.AnalyticsTracker;
import app.config4.ServiceRegistry;
import co.sylavik.shared.operation.OperationQueue;
import dagger.internal.Factory;
import holdout.HoldoutRepository;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingHoldoutFactory implements Factory {
    /**
     * The raw Provider parameters are stored in typed fields without a check, so a provider of the
     * wrong type only fails with a ClassCastException when get() assigns its result; modeProvider
     * must itself be a Provider to fit the onboarding field.
     */
    public OnboardingHoldoutFactory(ModeProvider modeProvider,
                                    Provider supplier2,
                                    Provider supplier3,
                                    dagger.internal.Provider supplier4,
                                    Provider supplier5) {
        this.onboardingProvider = modeProvider;
        this.holdoutConfigProvider = supplier2;
        this.operationSchedulerProvider = supplier3;
        this.remoteConfigProvider = supplier4;
        this.abstractedAnalyticsProvider = supplier5;
    }

    public final Provider<OnboardingProvider> onboardingProvider;
    public final Provider<HoldoutRepository> holdoutConfigProvider;
    public final Provider<OperationQueue> operationSchedulerProvider;
    public final Provider<ServiceRegistry> remoteConfigProvider;
    public final Provider<AnalyticsTracker> abstractedAnalyticsProvider;

    @Override
    public final Object get() {
        OnboardingProvider onboardingProvider = this.onboardingProvider.get();
        HoldoutRepository holdoutRepository = this.holdoutConfigProvider.get();
        OperationQueue operationQueue = this.operationSchedulerProvider.get();
        ServiceRegistry serviceRegistry = this.remoteConfigProvider.get();
        AnalyticsTracker analyticsTracker = this.abstractedAnalyticsProvider.get();

        // A null result throws with the quoted name; for example, a null HoldoutRepository is
        // reported as holdoutConfigProvider.
        Intrinsics.checkNotNullParameter(onboardingProvider, "onboardingProvider");
        Intrinsics.checkNotNullParameter(holdoutRepository, "holdoutConfigProvider");
        Intrinsics.checkNotNullParameter(operationQueue, "operationScheduler");
        Intrinsics.checkNotNullParameter(serviceRegistry, "remoteConfigProvider");
        Intrinsics.checkNotNullParameter(analyticsTracker, "abstractedAnalytics");

        return new RemoteConfigDownloader(
                onboardingProvider,
                holdoutRepository,
                operationQueue,
                serviceRegistry,
                analyticsTracker);

    }
}
