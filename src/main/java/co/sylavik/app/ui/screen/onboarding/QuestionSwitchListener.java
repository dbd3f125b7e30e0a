package co.sylavik.app.ui.screen.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/*
When the switch animation ends, this listener removes the current question and header views
and displays the next ones
 */

public final class QuestionSwitchListener extends AnimatorListenerAdapter {
    public final OnboardingFragmentQuestion question;

    public QuestionSwitchListener(OnboardingFragmentQuestion question) {
        super();
        this.question = question;
    }

    /**
     * The current views are detached before showQuestion runs. headerView and currentQuestionView
     * are recycled after it, so which views get recycled depends on whether showQuestion replaces
     * those fields.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        question.onboardingHeaderViewContainer.removeView(question.headerView);
        question.onboardingViewContainer.removeView(question.currentQuestionView);
        question.showQuestion(question.nextPosition);
        question.headerView.recycle();
        question.currentQuestionView.recycle();
    }
}
