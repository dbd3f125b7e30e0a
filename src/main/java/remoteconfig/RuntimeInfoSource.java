package remoteconfig;

/**
 * The runtime info the onboarding loading screen starts (OnboardingLoadingFragment calls start
 * before its loading animation plays). Only start is called on it.
 */
public interface RuntimeInfoSource {
    void start();
}
