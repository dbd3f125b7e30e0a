/*
 * Waits for one global layout pass of the fragment's top image wrapper, then smoothly scrolls its
 * recycler view to position 0.
 */
package app.today2;

import android.view.ViewTreeObserver;

public final class ScrollAfterLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TodayFragment fragment;

    public ScrollAfterLayoutListener(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public final void onGlobalLayout() {
        TodayFragment todayFragment = this.fragment;
        // The listener removes itself first, so only the first layout after registration scrolls;
        // later layout passes leave the list where it is.
        todayFragment.binding.topImageWrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        todayFragment.layoutManager.smoothScrollToPosition(todayFragment.binding.topImageWrapper.getRecyclerView(), null, 0);
    }
}
