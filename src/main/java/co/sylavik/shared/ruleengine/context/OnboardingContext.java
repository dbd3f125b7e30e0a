package co.sylavik.shared.ruleengine.context;

/**
 * What a rule may ask about the onboarding: whether it is for a live challenge, and then that
 * challenge's feed id and simplified status.
 */
public interface OnboardingContext {

    boolean isSolneZo();

    String getSolneZoFeedId() throws NotOnboardingSolneZoException;

    String getSolneZoStatus() throws NotOnboardingSolneZoException;
}
