package app.onboarding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.screen.onboarding.SimpleCongratListener;

/**
 * Forwards only onAnimationStart to the congrat listener. The other callbacks stay empty.
 */
public final class StartForwardingAdapter extends AnimatorListenerAdapter {

    public final Animator.AnimatorListener listener;

    public StartForwardingAdapter(SimpleCongratListener simpleCongratListener) {
        this.listener = simpleCongratListener;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.listener.onAnimationStart(animator);
    }
}
