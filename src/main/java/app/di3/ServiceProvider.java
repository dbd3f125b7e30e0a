package app.di3;

import app.onboarding.challenge.OnboardingStepFinder;

import inject.Provider2;

/**
 * Stateless, so the shared holder instance is enough; each get() builds a new
 * OnboardingStepFinder.
 */
public final class ServiceProvider implements Provider2 {
    @Override
    public final Object get() {
        return new OnboardingStepFinder();
    }

    public static final class InstanceHolder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }
}
