package co.sylavik.shared.data.enums;

/** How the user left an onboarding step: by finishing it or by skipping it. */
public enum OnboardingStepStatus {
    COMPLETED,
    SKIPPED
}
