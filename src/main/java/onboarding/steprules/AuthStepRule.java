package onboarding.steprules;

import auth.UserAuthManager;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepCreateProfile;

import onboarding.rules.StepRule;

/**
 * Onboarding sync may start once the user leaves the sign-in step signed in.
 */
public final class AuthStepRule implements StepRule {
    public final UserAuthManager authManager;

    public AuthStepRule(UserAuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public boolean matches(OnboardingStep currentStep, OnboardingStep nextStep) {
        return currentStep instanceof OnboardingStepCreateProfile && authManager.isAuthenticated();
    }
}
