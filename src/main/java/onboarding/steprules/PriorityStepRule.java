package onboarding.steprules;

import co.sylavik.shared.data.OnboardingStep;

import onboarding.rules.StepRule;

/**
 * Onboarding sync starts at the latest when the flow ends, that is when no step follows.
 */
public final class PriorityStepRule implements StepRule {

    @Override
    public boolean matches(OnboardingStep currentStep, OnboardingStep nextStep) {
        return nextStep == null;
    }
}
