/*
 * Animator listener that starts the stored animator set when the watched animation ends. Android
 * also calls onAnimationEnd after a cancel, so a cancel starts the set too.
 */
package app.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;

import app.ui.util.RevealAnimations;

public final class StartAnimatorSetListener extends RevealAnimations.NoOpAnimatorListener {

    public final AnimatorSet animatorSet;

    public StartAnimatorSetListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animatorSet.start();
    }
}
