/*
 * Plays the fragment's swipe sound when the list starts a touch-driven scroll; the scroll
 * positions passed to onScroll are ignored.
 */
package synoro;

import android.widget.AbsListView;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

public final class LorviTroOnScrollListener implements AbsListView.OnScrollListener {
    public final LorviTroFragment fragment;

    public LorviTroOnScrollListener(LorviTroFragment lorviTroFragment) {
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 1 is AbsListView's SCROLL_STATE_TOUCH_SCROLL, so flinging and going idle stay silent.
        if (scrollState == 1) {
            this.fragment.playSwipeSound();
        }
    }
}
