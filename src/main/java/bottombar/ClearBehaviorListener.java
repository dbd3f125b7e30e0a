package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Only the end callback is overridden; onAnimationStart is left empty.
 */
public final class ClearBehaviorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ClearBehaviorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel too, so the mode animator is cleared after both
        // finished and cancelled runs.
        BarInternals.set(this.bar, "modeAnimator", null);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
