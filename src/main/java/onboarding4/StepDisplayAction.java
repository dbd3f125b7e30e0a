package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepWriting;

import mvp.BasePresenter;
import mvp.View2;

/**
 * View action that shows a writing step on the onboarding view. The step must be an
 * OnboardingStepWriting, or the cast throws.
 */
public final class StepDisplayAction implements BasePresenter.ViewAction {
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public StepDisplayAction(OnboardingPresenter2 presenter, OnboardingStep step) {
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public final void run(View2 view) {
        ((OnboardingView) view).showWriting((OnboardingStepWriting) step);
    }
}
