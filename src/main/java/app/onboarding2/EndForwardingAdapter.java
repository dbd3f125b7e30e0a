/*
 * Forwards only the end of an animation to a SimpleCongratListener; the other callbacks keep
 * AnimatorListenerAdapter's empty defaults.
 */
package app.onboarding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.screen.onboarding.SimpleCongratListener;

public final class EndForwardingAdapter extends AnimatorListenerAdapter {

    /**
     * The congrat listener, held by its listener interface; only onAnimationEnd is passed on to
     * it.
     */
    public final Animator.AnimatorListener listener;

    public EndForwardingAdapter(SimpleCongratListener simpleCongratListener) {
        this.listener = simpleCongratListener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.listener.onAnimationEnd(animator);
    }
}
