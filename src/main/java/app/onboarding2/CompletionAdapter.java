/*
 * Bridges the end of an Android animation to the onboarding step: when the animator finishes, the
 * held callback is put into its loading state.
 */
package app.onboarding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CompletionAdapter extends AnimatorListenerAdapter {

    /**
     * The step callback set at construction; onAnimationEnd calls setLoading(true) on it.
     */
    public final OnBoardingStepCallback contractAnimator;

    public CompletionAdapter(OnBoardingStepCallback contractAnimator) {
        this.contractAnimator = contractAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.contractAnimator.setLoading(true);
    }
}
