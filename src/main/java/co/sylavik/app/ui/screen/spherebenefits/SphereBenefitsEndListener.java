/*
 * An animator listener whose end only clears the fragment's animating flag, reached through the
 * wrapped SphereBenefitsAnimationListener; it never schedules a repeat.
 */
package co.sylavik.app.ui.screen.spherebenefits;

import android.animation.Animator;

import app.ui.util.RevealAnimations;

public final class SphereBenefitsEndListener extends RevealAnimations.NoOpAnimatorListener {

    public final SphereBenefitsAnimationListener animationListener;

    public SphereBenefitsEndListener(SphereBenefitsAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animationListener.fragment.animating = false;
    }
}
