/*
 * On each animation frame, sets scrollTargetReached on the HabitDetailActivity behind the
 * DragScroller's listener once the animated value equals targetValue.
 */
package co.sylavik.app.ui.views;

import android.animation.ValueAnimator;

import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;

public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DragScroller scroller;
    public final int targetValue;

    public ScrollUpdateListener(DragScroller dragScroller, int targetValue) {
        this.scroller = dragScroller;
        this.targetValue = targetValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // equals against an Integer only matches when the animator produces Integer values, as
        // ValueAnimator.ofInt does; a Float value never matches. The listener must be a
        // HabitDetailActivity.DragListener.
        if (animation.getAnimatedValue().equals(Integer.valueOf(this.targetValue)) && this.scroller.listener != null) {
            ((HabitDetailActivity.DragListener) this.scroller.listener).activity.scrollTargetReached = true;
        }
    }
}
