/*
 * Matcher and view action for a writing step. matches passes the condition check, with the current
 * onboarding, to the presenter's web view step processor. run tracks the view event, then shows
 * the step, which must be an OnboardingStepWriting.
 */
package onboarding4;

import app.onboarding.challenge.OnboardingStepFinder;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepWriting;
import mvp.BasePresenter;

public final class WritingStepAction implements OnboardingStepFinder.ActionMatcher, BasePresenter.ViewAction<OnboardingView> {
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public WritingStepAction(OnboardingPresenter2 presenter2, OnboardingStep onboardingStep) {
        this.presenter = presenter2;
        this.step = onboardingStep;
    }

    @Override
    public final void run(OnboardingView view) {
        this.presenter.trackIdEvent("Showed Writing Onboarding", this.step.getStepId());
        view.showWriting((OnboardingStepWriting) this.step);
    }

    @Override
    public final boolean matches(String str) {
        return this.presenter.webViewStepProcessor.evaluateCondition(this.step, this.presenter.onboarding, str);
    }
}
