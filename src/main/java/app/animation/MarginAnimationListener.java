/*
 * When the animation ends, reverses the spans of its MarginAnimator so the next run goes back,
 * then removes all listeners, including itself, so it fires only once.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class MarginAnimationListener extends AnimatorListenerAdapter {

    public final MarginAnimator owner;

    public MarginAnimationListener(
        MarginAnimator marginAnimator
    ) {
        super();
        owner = marginAnimator;
    }

    @Override
    public final void onAnimationEnd(
        final Animator animator
    ) {
        final MarginAnimator marginAnimator = owner;
        marginAnimator.reverse();
        marginAnimator.animator.removeAllListeners();
    }

}
