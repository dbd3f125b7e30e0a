/*
 * Screen operations a survey presenter drives: one show method per step kind, plus a completion
 * state and an error state carrying a message.
 */
package app.survey;

import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;

import mvp.View2;

public interface SurveyView extends View2 {
    void showAllJourneysStep(OnboardingStepAllJourneys onboardingStepAllJourneys);

    void showCompletion();

    void showError(String str);

    void showGoalChoiceStep(OnboardingStepGoalChoice onboardingStepGoalChoice);

    void showInterstitialStep(OnboardingStepInterstitial onboardingStepInterstitial);

    /**
     * Unlike the other step methods, this one takes a String besides the step.
     */
    void showSolviVexStep(OnboardingStepSolviVex onboardingStepSolviVex, String str);

    void showVideoStep(OnboardingStepVideo onboardingStepVideo);

    void showWebViewStep(OnboardingStepWebView onboardingStepWebView);

    void showWritingStep(OnboardingStepWriting onboardingStepWriting);
}
