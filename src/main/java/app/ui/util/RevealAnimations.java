package app.ui.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import reveal.AnimationCallbacks;
import reveal.RevealAnimator;
import reveal.RevealLayout;

import java.lang.ref.WeakReference;

/**
 * Helpers for circular reveal animations, with listener base classes.
 */
public final class RevealAnimations {

    /**
     * Perform a circular reveal on the given view.
     *
     * @param view   the view to reveal
     * @param cx     the x location of the center of the animation in the view's coordinates
     * @param cy     the y location of the center of the animation in the view's coordinates
     * @param startR The radius of the starting circular clip in the view's own coordinates
     * @param endR   The radius of the ending circular clip in the view's own coordinates
     */
    public static RevealAnimator startReveal(View view, int cx, int cy, float startR, float endR) {
        // The reveal info is stored on the parent, so the parent must implement RevealLayout.
        // Otherwise this throws.
        if (!(view.getParent() instanceof RevealLayout)) {
            throw new IllegalArgumentException("View must be inside RevealFrameLayout or RevealLinearLayout.");
        }
        RevealLayout revealView = ((RevealLayout) view.getParent());
        // The layout holds the view through a weak reference, so the view is not kept alive by it.
        revealView.setRevealInfo(new RevealLayout.RevealInfo(cx, cy, new WeakReference<>(view)));

        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, startR, endR);
        return new RevealAnimator(animator, revealView);
    }

    /**
     * No-op animator listener.
     */
    public static class NoOpAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            //nothing to do here
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            //nothing to do here
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            //nothing to do here
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            //nothing to do here
        }
    }

    /**
     * No-op reveal listener.
     */
    public static class NoOpRevealListener implements AnimationCallbacks.RevealCallback {

        @Override
        public void onRevealEnd() {

        }

        @Override
        public void onRevealStart() {

        }
    }

    /**
     * Forwards every event to the delegate, and does nothing when the delegate is null. Subclasses
     * can override only start and end.
     */
    public static class DelegatingAnimatorListener implements Animator.AnimatorListener {

        public final Animator.AnimatorListener delegate;

        public DelegatingAnimatorListener(Animator.AnimatorListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (delegate != null) {
                delegate.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (delegate != null) {
                delegate.onAnimationEnd(animation);
            }
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            if (delegate != null) {
                delegate.onAnimationCancel(animation);
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
            if (delegate != null) {
                delegate.onAnimationRepeat(animation);
            }
        }
    }
}
