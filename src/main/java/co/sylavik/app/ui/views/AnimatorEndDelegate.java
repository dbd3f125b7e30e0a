/*
 * Passes only the end of an animation on to a wrapped listener, so that listener can be attached
 * to an animator without receiving start, cancel or repeat events.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.screen.onboarding.QuestionSwitchListener;

/**
 * <p>Delegate that forwards on end event to passed listener</p>
 */
public final class AnimatorEndDelegate extends AnimatorListenerAdapter {

    public final Animator.AnimatorListener listener;

    public AnimatorEndDelegate(QuestionSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null listener, the end event is dropped.
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
