/*
 * Animator listener that, when its animation ends, leaves the view fully transparent and
 * INVISIBLE.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final int finalVisibility;

    public HideOnEndListener(View view) {
        this.view = view;
        finalVisibility = View.INVISIBLE;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setAlpha(0F);
        view.setVisibility(finalVisibility);
        // Detaches itself from the view's reused animator so later animations on that view do not
        // hide it again.
        view.animate().setListener(null);
    }
}
