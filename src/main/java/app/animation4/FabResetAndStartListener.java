/*
 * Animator listener that chains two animations: when the watched animation ends, it puts the
 * floating action button back at full scale with no horizontal offset, then starts the stored
 * animator set.
 */
package app.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import app.ui.util.RevealAnimations;

import co.sylavik.app.ui.views.FloatingActionButton;

public final class FabResetAndStartListener extends RevealAnimations.NoOpAnimatorListener {

    public final View fab;
    public final AnimatorSet animatorSet;

    public FabResetAndStartListener(FloatingActionButton fab, AnimatorSet animatorSet) {
        this.fab = fab;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fab.setScaleX(1.0f);
        fab.setScaleY(1.0f);
        fab.setTranslationX(0.0f);
        // The reset runs first, so the set starts with the button at scale 1 and translation X 0.
        animatorSet.start();
    }
}
