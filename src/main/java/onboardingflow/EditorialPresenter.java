/*
 * Keeps the questions, the ids of questions already answered and the bold flag until the
 * activity's launch animation ends. show then passes all three, unchanged, to showQuestions.
 */
package onboardingflow;

import java.util.List;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.OnboardingQuestion;

/** The questions step, held back until the launch animation ends, then shown again. */
public final class EditorialPresenter implements OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;
    public final List<OnboardingQuestion> questions;
    public final List<String> answeredQuestionIds;
    public final boolean bold;

    public EditorialPresenter(OnBoardingActivity activity, List<OnboardingQuestion> questions,
                              List<String> answeredQuestionIds, boolean bold) {
        this.activity = activity;
        this.questions = questions;
        this.answeredQuestionIds = answeredQuestionIds;
        this.bold = bold;
    }

    @Override
    public void show() {
        activity.showQuestions(questions, answeredQuestionIds, bold);
    }
}
