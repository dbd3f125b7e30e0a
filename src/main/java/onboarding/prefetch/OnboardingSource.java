package onboarding.prefetch;

/**
 * The source OnboardingPrefetcher is built with; ModelSupplier makes a new one for every request.
 * Its callers read none of its members.
 */
public final class OnboardingSource {
}
