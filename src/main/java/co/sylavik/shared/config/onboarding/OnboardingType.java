package co.sylavik.shared.config.onboarding;

/**
 * The kinds of onboarding flow. Each is stored in the remote config under "onboarding_" followed by
 * its label, e.g. "onboarding_energy".
 */
public enum OnboardingType {
    ENERGY("energy"),
    LIVE_CHALLENGE("live_challenge");

    private static final String RC_KEY_PREFIX = "onboarding_";

    public final String label;

    OnboardingType(String label) {
        this.label = label;
    }

    /** The type whose remote config key is rcKey ("onboarding_" + label). */
    public static OnboardingType fromRcKey(String rcKey) throws UnknownOnboardingTypeException {
        if (rcKey != null && rcKey.startsWith(RC_KEY_PREFIX)) {
            String label = rcKey.substring(RC_KEY_PREFIX.length());
            for (OnboardingType type : values()) {
                if (type.label.equals(label)) {
                    return type;
                }
            }
        }
        throw new UnknownOnboardingTypeException(rcKey);
    }

    /** Thrown for a remote config key that names no known onboarding type. */
    public static class UnknownOnboardingTypeException extends Exception {
        public UnknownOnboardingTypeException(String rcKey) {
            super("Unknown onboarding type for key: " + rcKey);
        }
    }
}
