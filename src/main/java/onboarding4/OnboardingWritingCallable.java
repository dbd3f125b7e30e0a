/*
 * Defers posting a ScriptOrContractStepAction, built from the presenter and the step, until call
 * runs, so the post can be scheduled as a Callable.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;

import java.util.concurrent.Callable;

/**
 * Posts ScriptOrContractStepAction for the step: index 1 for kind 0 and index 2 for any other kind. Always
 * returns null.
 */
public final class OnboardingWritingCallable implements Callable {
    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public OnboardingWritingCallable(OnboardingPresenter2 presenter, OnboardingStep step, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public final Object call() {
        // Only the kind changes the action; presenter and step are passed unchanged in both
        // branches.
        int kind = this.kind;
        OnboardingStep onboardingStep = this.step;
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null presenter before the action is
                // built.
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new ScriptOrContractStepAction(onboardingPresenter2, onboardingStep, 1));
                return null;
            default:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new ScriptOrContractStepAction(onboardingPresenter2, onboardingStep, 2));
                return null;
        }
    }
}
