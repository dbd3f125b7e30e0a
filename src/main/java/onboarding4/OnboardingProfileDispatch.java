/*
 * Shows a step on the view by kind. Kind 0 shows the create-profile step on an OnboardingView. Any
 * other kind shows the completion screen on a SurveyView.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepCreateProfile;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;

import mvp.BasePresenter;
import mvp.View2;
import app.survey.SurveyView;

public final class OnboardingProfileDispatch implements BasePresenter.ViewAction {
    public final int kind;
    public final OnboardingStep step;

    public OnboardingProfileDispatch(OnboardingStep onboardingStep, int kind) {
        this.kind = kind;
        this.step = onboardingStep;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        OnboardingStep onboardingStep = this.step;
        switch (kind) {
            case 0:
                ((OnboardingView) view).showCreateProfile((OnboardingStepCreateProfile) onboardingStep);
                return;
            default:
                {
                    SurveyView surveyView = (SurveyView) view;
                    // The step is not passed to showCompletion, but the cast still requires an
                    // OnboardingStepMultiChoiceGoal and throws ClassCastException for any other
                    // step type.
                    OnboardingStepMultiChoiceGoal goal = (OnboardingStepMultiChoiceGoal) onboardingStep;
                    surveyView.showCompletion();
                    return;
                }
        }
    }
}
