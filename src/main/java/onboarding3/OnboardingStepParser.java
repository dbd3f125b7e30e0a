/*
 * Converts a step id string to a StepType; an unknown id is logged as an error and yields null
 * rather than throwing.
 */
package onboarding3;

import app.config4.StepType;
import co.sylavik.shared.Ln;

public final class OnboardingStepParser implements java.util.function.Function {
    @Override
    public final Object apply(Object obj) {
        String s = (String) obj;
        StepType stepType = StepType.fromStepId(s);
        if (stepType == null) {
            Ln.e("EnergyOnboardingManager", "OnboardingStep.Energy not found for \"%s\"", s);
        }
        return stepType;
    }
}
