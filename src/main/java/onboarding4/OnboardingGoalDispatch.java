/*
 * Shows one onboarding step on the view, with kind choosing both the view type and the step type.
 * Kind 0 needs an OnboardingView and a multi-choice goal step. Kind 1 needs a SurveyView and a
 * WebView step. Any other kind needs a SurveyView and an all-journeys step.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;

import mvp.BasePresenter;
import mvp.View2;
import app.survey.SurveyView;

public final class OnboardingGoalDispatch implements BasePresenter.ViewAction {
    public final int kind;
    public final OnboardingStep step;

    public OnboardingGoalDispatch(OnboardingStep onboardingStep, int kind) {
        this.kind = kind;
        this.step = onboardingStep;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        OnboardingStep onboardingStep = this.step;
        // A view or step of the wrong type for the kind throws ClassCastException when the action
        // runs, not when it is built.
        switch (kind) {
            case 0:
                ((OnboardingView) view).showMultiChoiceGoal((OnboardingStepMultiChoiceGoal) onboardingStep);
                return;
            case 1:
                ((SurveyView) view).showWebViewStep((OnboardingStepWebView) onboardingStep);
                return;
            default:
                ((SurveyView) view).showAllJourneysStep((OnboardingStepAllJourneys) onboardingStep);
                return;
        }
    }
}
