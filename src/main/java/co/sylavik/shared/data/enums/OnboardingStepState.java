package co.sylavik.shared.data.enums;

/**
 * Progress of one onboarding step, stored by name; NONE until the step is reached. COMPLETED and
 * SKIPPED carry the names of OnboardingStepStatus, how the user left the step.
 */
public enum OnboardingStepState {
    NONE,
    STARTED,
    COMPLETED,
    SKIPPED
}
