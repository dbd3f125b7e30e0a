/*
 * Tracks the reveal lifecycle on the fragment. A start sets animating; an end either schedules a
 * DelayedAction 30 seconds later while repeatAnimation is true, or clears animating.
 */
package co.sylavik.app.ui.screen.spherebenefits;

import android.animation.Animator;
import android.os.Handler;

import app.congrat.layerscene.DelayedAction;
import app.ui.util.RevealAnimations;

public final class SphereBenefitsAnimationListener extends RevealAnimations.NoOpAnimatorListener {
    public final SphereBenefitsActivity.SphereBenefitsFragment fragment;

    public SphereBenefitsAnimationListener(SphereBenefitsActivity.SphereBenefitsFragment sphereBenefitsFragment) {
        fragment = sphereBenefitsFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (fragment.repeatAnimation) {
            // new Handler() binds to the current thread's looper. animating stays true while
            // repeats keep being scheduled.
            new Handler().postDelayed(new DelayedAction(this, 15), 30000);
        } else {
            fragment.animating = false;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        fragment.animating = true;
    }
}
