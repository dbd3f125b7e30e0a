package onboarding.steprules;

import co.sylavik.shared.data.OnboardingStep;

import onboarding.rules.StepRule;

/**
 * Asked last: any other step change does not start onboarding sync.
 */
public final class DefaultStepRule implements StepRule {

    @Override
    public boolean matches(OnboardingStep currentStep, OnboardingStep nextStep) {
        return false;
    }
}
