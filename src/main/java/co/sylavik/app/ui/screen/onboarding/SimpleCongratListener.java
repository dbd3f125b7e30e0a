/*
 * Ties the simple congrat container of OnboardingFragmentQuestion to an animation: the container
 * is made opaque and visible when that animation starts, and its own fade-out begins only after
 * that animation ends.
 */
package co.sylavik.app.ui.screen.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/*
This listener shows the simple congrat container, fades it out afterwards and moves on to the next question
 */

public final class SimpleCongratListener extends AnimatorListenerAdapter {
    public final OnboardingFragmentQuestion question;

    public SimpleCongratListener(OnboardingFragmentQuestion question) {
        super();
        this.question = question;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        question.simpleCongratContainer.setAlpha(1f);
        question.simpleCongratContainer.setVisibility(View.VISIBLE);
    }

    /**
     * advanceToNextQuestion(false) is called from the nested fade listener, so the next question
     * follows only after a 200 ms delay and the fade to invisible.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        question.simpleCongratContainer.animate()
                .setStartDelay(200)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        question.simpleCongratContainer.setVisibility(View.INVISIBLE);
                        question.advanceToNextQuestion(false);
                    }
                })
                .start();
    }
}
