/*
 * Defers a flagged step view action as a Callable. The presenter, the step and the flag are held
 * until call posts the action through runOnView.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;

import stepviews.StepFlagAction;

import java.util.concurrent.Callable;

/**
 * Posts a flagged step view action. Kind 0 uses StepFlagAction 2 and any other kind uses
 * StepFlagAction 1, both with the screen-skipped flag. Returns null.
 */
public final class OnboardingInterstitialCallable implements Callable {
    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;
    /**
     * The flag is captured once and passed to StepFlagAction as it is, so one instance posts the
     * same flag every time it is called.
     */
    public final boolean flag;

    public OnboardingInterstitialCallable(OnboardingPresenter2 presenter, OnboardingStep step, boolean screenSkipped, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.step = step;
        this.flag = screenSkipped;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        boolean flag = this.flag;
        OnboardingStep onboardingStep = this.step;
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null presenter, so no action is
                // built for it.
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new StepFlagAction(2, onboardingStep, flag));
                return null;
            default:
                onboardingPresenter2.getClass();
                onboardingPresenter2.runOnView(new StepFlagAction(1, onboardingStep, flag));
                return null;
        }
    }
}
