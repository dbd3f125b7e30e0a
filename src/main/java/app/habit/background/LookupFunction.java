package app.habit.background;

import app.onboarding.challenge.OnboardingStepFinder;
import onboarding4.OnboardingPresenter2;

import java.util.Optional;
import java.util.function.Function;

/**
 * Function whose body is picked by kind. Kind 12 resolves a saved step id to the step of the
 * onboarding presenter's step list, or empty when the list has no step with that id.
 */
public final class LookupFunction implements Function {
    public final Object target;
    public final int kind;

    public LookupFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 12: {
                OnboardingPresenter2 presenter = (OnboardingPresenter2) target;
                return OnboardingStepFinder.findStep(null, (String) input, presenter.steps);
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
