package onboarding.prefetch;

import inject.InstanceProvider;

/**
 * Provides a new {@link OnboardingSource} on each request.
 */
public final class ModelSupplier implements InstanceProvider {

    @Override
    public final Object get() {
        return new OnboardingSource();
    }

    /**
     * Lazily created shared supplier; its get() still builds a new source on every call.
     */
    public static final class InstanceHolder {
        public static final ModelSupplier INSTANCE = new ModelSupplier();
    }
}
