/*
 * Runs one of four presenter tasks for an onboarding step, chosen by kind. Kind 0 is the only one
 * that returns a value: the challenge input the presenter's stepSelector gives for the current
 * onboarding id and this step. Kinds 1 to 3 post a view action through runOnView and return null.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepChallenge;

import app.onboarding.challenge.AlnoTraDependencies;
import steps.StepAction;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class OnboardingChallengeCallable implements Callable {
    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public OnboardingChallengeCallable(OnboardingPresenter2 presenter, OnboardingStep step, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        OnboardingStep onboardingStep = this.step;
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        switch (kind) {
            case 0:
                String id = onboardingPresenter2.onboarding.getId();
                // Kind 0 needs a challenge step, because the cast throws ClassCastException for
                // any other step type.
                Optional challengeStep = Optional.of((OnboardingStepChallenge) onboardingStep);
                // get() on the returned Optional throws NoSuchElementException when no input is
                // found, so the caller's task fails instead of receiving null.
                return (AlnoTraDependencies.AlnoTraInput) onboardingPresenter2.stepSelector.getChallengeInput(id, challengeStep).get();
            case 1:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new OnboardingGoalDispatch(onboardingStep, 0));
                return null;
            case 2:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new StepDisplayAction(onboardingPresenter2, onboardingStep));
                return null;
            default:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new StepAction(5, onboardingPresenter2, onboardingStep));
                return null;
        }
    }
}
