/*
 * Onboarding steps, each keyed by the string OnboardingStore appends to its preference name.
 */
package onboarding;

public enum OnboardingStep2 {
    STEP_SELECT_CIRCLE("selectCircle"),
    STEP_SUBSCRIBE_NOTIFICATION("subscribeNotification"),
    STEP_DISCOVER("discover");

    public final String key;

    private OnboardingStep2(String str) {
        this.key = str;
    }
}
