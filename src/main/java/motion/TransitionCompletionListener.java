/*
 * Reduces MotionLayout's transition callbacks to one: subclasses implement only
 * onTransitionCompleted(stateId), and the start, progress and trigger callbacks do nothing.
 */
package motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * A MotionLayout transition listener that only cares which state a transition completed in.
 */
public abstract class TransitionCompletionListener implements MotionLayout.TransitionListener {

    public abstract void onTransitionCompleted(int stateId);

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // Passes on only the id of the state reached, so subclasses never see the MotionLayout
        // itself.
        onTransitionCompleted(currentId);
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
