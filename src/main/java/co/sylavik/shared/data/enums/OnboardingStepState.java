package co.sylavik.shared.data.enums;

/** Progress of one onboarding step, stored by name; NONE until the step is reached. */
public enum OnboardingStepState {
    NONE,
    STARTED,
    COMPLETED
}
