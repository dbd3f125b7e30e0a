/*
 * Wraps a platform Animator that runs a circular reveal on a child of a RevealLayout, passing
 * start, cancel, delay, duration and interpolator straight through to it. The constructor
 * registers a listener that clears the layout's reveal info when the animator ends, and the add
 * methods register more listeners that forward animator events to reveal callbacks or animation
 * listeners. A platform animator reports its end after a cancel too, so a cancelled reveal also
 * clears the layout and reaches onRevealEnd.
 */
package reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;

/**
 * A circular reveal running as a platform animator on a view inside a RevealLayout. Reveal
 * callbacks hear its start and its end; at the end the layout's reveal info is cleared.
 */
public final class RevealAnimator extends AnimationCallbacks {

    public final Animator animator;
    public final RevealLayout layout;

    public RevealAnimator(Animator animator, RevealLayout layout) {
        this.animator = animator;
        this.layout = layout;
        // Registered here, before any caller's listener, so the layout's reveal info is cleared
        // whenever the animator ends, after a cancel as well.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RevealAnimator.this.layout.setRevealInfo(null);
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    /**
     * Only this type has a start delay; the base AnimationCallbacks has no such method, so callers
     * need a RevealAnimator to set it.
     */
    public void setStartDelay(long delay) {
        animator.setStartDelay(delay);
    }

    @Override
    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public TimeInterpolator getInterpolator() {
        return animator.getInterpolator();
    }

    public void addRevealCallback(final RevealCallback callback) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onRevealStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onRevealEnd();
            }
        });
    }

    /** The same as addRevealCallback. */
    public void addRevealListener(RevealCallback callback) {
        addRevealCallback(callback);
    }

    /**
     * Forwards all four animator events, so a cancel reaches the listener first as
     * onAnimationCancel and then as onAnimationEnd.
     */
    public void addRevealListener(final AnimationCallbackListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }
}
