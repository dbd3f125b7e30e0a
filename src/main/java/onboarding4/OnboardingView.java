/*
 * View contract driven by the onboarding presenter. Most methods render one kind of onboarding
 * step from its typed step object. The others set titles, skip and next controls, loading and
 * progress state, messages, dialogs and errors, or close the screen. Several step renderers also
 * take an isFreeOnboarding flag next to the step.
 */
package onboarding4;

import feed.FeedId;
import co.sylavik.shared.data.DownloadScreenConfig;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingStepAllJourneys;
import co.sylavik.shared.data.OnboardingStepBodyMeasurement;
import co.sylavik.shared.data.OnboardingStepCreateProfile;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepGoalStart;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.OnboardingStepSignContract;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.onboarding.multichoice.OnboardingStepMultiChoiceGoal;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import mvp.View2;

import java.util.List;

public interface OnboardingView extends View2 {
    void showGoalChoice(OnboardingStepGoalChoice onboardingStep, boolean isFirstStepInFreeOnboarding);
    void showWriting(OnboardingStepWriting onboardingStep);
    void showEnd(OnboardingStepEnd onboardingStep, boolean isFreeOnboarding);
    void showInterstitial(OnboardingStepInterstitial onboardingStep);
    void showAllJourneys2(OnboardingStepAllJourneys onboardingStep);
    /**
     * The skill level is passed in separately from the step data.
     */
    void showGoalStart(OnboardingStepGoalStart onboardingStep,
                      SkillLevel skillLevel);
    void showWebView(OnboardingStepWebView onboardingStep);
    void showMessage(String title, String description);
    void showJourneyPlan(OnboardingStepJourneyPlan onboardingStep, boolean isFreeOnboarding);
    void showDownloadScreen(DownloadScreenConfig downloadScreenConfig);
    /**
     * Loading can be set both through this flag and through showLoading and hideLoading, so
     * implementers must handle both entry points.
     */
    void setLoadingVisible(boolean visible);
    void showTitle(String newTitle);
    void showSubtitle(String newSubtitle);
    void showSkip();
    void showNext();

    /**
     * Takes the questions and the IDs already answered as two separate lists.
     */
    void showQuestions(List<OnboardingQuestion> onboardingQuestionList,
                       List<String> answeredQuestionIdList,
                       boolean isFreeOnboarding);

    void dismiss();

    /**
     * Takes a FeedId rather than a step object.
     */
    void showDialog3(FeedId actionSheetBottomDialog);

    void showSignContract(OnboardingStepSignContract onboardingStep);

    void showCreateProfile(OnboardingStepCreateProfile onboardingStep);

    void showVideo(OnboardingStepVideo onboardingStep);
    void showMultiChoiceGoal(OnboardingStepMultiChoiceGoal onboardingStep);
    void showCongratScreen(Screen screen);
    void showError();
    void showLoading();
    void hideLoading();
    void showSolviVex(OnboardingStepSolviVex onboardingStep);
    void showNotificationAlert(OnboardingStepNotificationAlert onboardingStepNotificationAlert,
                              boolean isFreeOnboarding);

    void showBodyMeasurement(OnboardingStepBodyMeasurement onboardingStep);
    void showProgress(int position);
}
