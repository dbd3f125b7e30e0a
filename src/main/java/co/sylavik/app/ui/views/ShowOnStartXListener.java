/*
 * Animator listener that makes its view VISIBLE when its animation starts, so a staggered child
 * appears only after its own start delay.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ShowOnStartXListener extends AnimatorListenerAdapter {

    public final View view;
    public final ViewPropertyAnimator animator;

    public ShowOnStartXListener(View view, ViewPropertyAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Detaches itself at the end so later animations on the same view do not reuse it.
        animator.setListener(null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
