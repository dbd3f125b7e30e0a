/*
 * Shows one onboarding step on the view, with kind choosing the method. Kind 0 shows an
 * all-journeys step on an OnboardingView. Kind 1 shows a writing step on a SurveyView. Any other
 * kind shows an interstitial step on a SurveyView.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepWriting;

import mvp.BasePresenter;
import mvp.View2;
import app.survey.SurveyView;

public final class OnboardingStepDispatch implements BasePresenter.ViewAction {
    public final int kind;
    public final OnboardingStep step;

    public OnboardingStepDispatch(OnboardingStep onboardingStep, int kind) {
        this.kind = kind;
        this.step = onboardingStep;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        OnboardingStep onboardingStep = this.step;
        // The kind must match both the view type and the step type; any mismatch throws
        // ClassCastException inside run.
        switch (kind) {
            case 0:
                ((OnboardingView) view).showAllJourneys2((OnboardingStepAllJourneys) onboardingStep);
                return;
            case 1:
                ((SurveyView) view).showWritingStep((OnboardingStepWriting) onboardingStep);
                return;
            default:
                ((SurveyView) view).showInterstitialStep((OnboardingStepInterstitial) onboardingStep);
                return;
        }
    }
}
