/*
 * A stateless provider: get builds a new OnboardingStepFinder on each call, and
 * InstanceHolder.INSTANCE shares one provider.
 */
package app.di3;

import app.onboarding.challenge.OnboardingStepFinder;


public final class ServiceProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new OnboardingStepFinder();
    }

    public static final class InstanceHolder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }
}
