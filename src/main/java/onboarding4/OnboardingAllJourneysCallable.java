/*
 * Posts a view action for an onboarding step through the presenter's runOnView, and kind chooses
 * the action. Kind 0 posts ActionDispatcher 7, built with the presenter and the step. Any other
 * kind posts OnboardingStepDispatch 0, which shows the step as an all-journeys step. call returns
 * null in both cases.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;

import app.ritual4.ActionDispatcher;

import java.util.concurrent.Callable;

public final class OnboardingAllJourneysCallable implements Callable {
    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public OnboardingAllJourneysCallable(OnboardingPresenter2 presenter, OnboardingStep step, int kind) {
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
                // getClass() throws NullPointerException on a null presenter before any action is
                // built or posted.
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new ActionDispatcher(7, onboardingPresenter2, onboardingStep));
                return null;
            default:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new OnboardingStepDispatch(onboardingStep, 0));
                return null;
        }
    }
}
