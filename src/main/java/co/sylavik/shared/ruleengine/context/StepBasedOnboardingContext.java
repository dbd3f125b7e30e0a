package co.sylavik.shared.ruleengine.context;

import app.onboarding.challenge.OnboardingPreferences;
import co.sylavik.shared.data.OnboardingStep;

/**
 * The "step" a scripted onboarding condition sees: the current step's id and type, and the state
 * stored for it in the onboarding preferences (read at call time).
 */
public final class StepBasedOnboardingContext {
    public final OnboardingStep step;
    public final OnboardingPreferences preferences;

    public StepBasedOnboardingContext(OnboardingStep step, OnboardingPreferences preferences) {
        this.step = step;
        this.preferences = preferences;
    }

    public String getId() {
        return step.getStepId();
    }

    public String getType() {
        return step.getType();
    }

    public String getState() {
        return preferences.getStepState(step.getStepId()).name();
    }
}
