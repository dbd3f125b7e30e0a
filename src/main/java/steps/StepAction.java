package steps;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepInterstitial;

import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

/**
 * View action for an onboarding step; kind 5 (the only one used) shows an interstitial step on
 * the onboarding view. The step must be an OnboardingStepInterstitial, or the cast throws.
 */
public final class StepAction implements BasePresenter.ViewAction {
    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public StepAction(int kind, OnboardingPresenter2 presenter, OnboardingStep step) {
        this.kind = kind;
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public final void run(View2 view) {
        ((OnboardingView) view).showInterstitial((OnboardingStepInterstitial) step);
    }
}
