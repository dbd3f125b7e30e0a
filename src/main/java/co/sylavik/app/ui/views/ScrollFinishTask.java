/*
 * Finishes the HabitDetailActivity reached through the DragScroller's listener, then clears the
 * listener so another run does nothing. The listener must be a HabitDetailActivity.DragListener,
 * or the cast fails.
 */
package co.sylavik.app.ui.views;

import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;

public final class ScrollFinishTask implements Runnable {
    public final DragScroller scroller;

    public ScrollFinishTask(DragScroller dragScroller) {
        this.scroller = dragScroller;
    }

    @Override
    public final void run() {
        DragScroller dragScroller = this.scroller;
        if (dragScroller.listener != null) {
            HabitDetailActivity.DragListener dragListener = (HabitDetailActivity.DragListener) dragScroller.listener;
            dragListener.activity.finish();
            dragScroller.listener = null;
        }
    }
}
