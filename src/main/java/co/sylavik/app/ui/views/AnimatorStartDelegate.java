/*
 * Passes only the start of an animation on to a wrapped listener, so that listener can be attached
 * to an animator without receiving end, cancel or repeat events.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.screen.onboarding.QuestionSwitchListener;

/**
 * <p>Delegate that forwards on start event to passed listener</p>
 */
public final class AnimatorStartDelegate extends AnimatorListenerAdapter {

    public final Animator.AnimatorListener listener;

    public AnimatorStartDelegate(QuestionSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // With a null listener, the start event is dropped.
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }
}
