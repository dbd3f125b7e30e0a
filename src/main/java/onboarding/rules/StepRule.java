/*
 * Contract for a true/false test over a pair of onboarding steps.
 */
package onboarding.rules;

import co.sylavik.shared.data.OnboardingStep;

public interface StepRule {
    boolean matches(OnboardingStep onboardingStep, OnboardingStep onboardingStep2);
}
