package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Only the end callback is overridden; onAnimationStart is left empty.
 */
public final class ClearSecondaryListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ClearSecondaryListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel too, so the menu animator is cleared after both
        // finished and cancelled runs.
        BarInternals.set(this.bar, "menuAnimator", null);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
