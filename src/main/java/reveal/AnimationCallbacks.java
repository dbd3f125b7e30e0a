package reveal;

import android.animation.TimeInterpolator;

/**
 * A circular reveal animation that can be started, cancelled and tuned before it starts. NONE is
 * one that does nothing, for fields that have no reveal yet.
 */
public abstract class AnimationCallbacks {

    public static final AnimationCallbacks NONE = new AnimationCallbacks() {
        @Override
        public void start() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void setDuration(long duration) {
        }

        @Override
        public void setInterpolator(TimeInterpolator interpolator) {
        }
    };

    public abstract void start();

    public abstract void cancel();

    public abstract void setDuration(long duration);

    public abstract void setInterpolator(TimeInterpolator interpolator);

    /** Told when a reveal starts and when it ends (cancelled reveals end too). */
    public interface RevealCallback {
        void onRevealStart();

        void onRevealEnd();
    }

    /** Hears the reveal's animator: its start, end, cancel and repeat. */
    public interface AnimationCallbackListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    /** An AnimationCallbackListener that does nothing; implementers override what they need. */
    public interface Listener extends AnimationCallbackListener {
        @Override
        default void onAnimationStart() {
        }

        @Override
        default void onAnimationEnd() {
        }

        @Override
        default void onAnimationCancel() {
        }

        @Override
        default void onAnimationRepeat() {
        }
    }
}
