/*
 * Forwards scroll state changes to the fragment and detects when the list leaves or returns to its
 * top row.
 */
package dravovio;

import androidx.recyclerview.widget.RecyclerView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final DravoVioListFragment fragment;

    public ScrollListener(DravoVioListFragment dravoVioListFragment) {
        this.fragment = dravoVioListFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        this.fragment.onScrollStateChange(i);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        boolean z = true;
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, and that
        // case counts as at the top, like position 0.
        if (this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
            z = false;
        }
        // The hooks fire only when the list crosses the top, as tracked by scrolledPastTop, not on
        // every scroll event.
        if (z && !this.fragment.scrolledPastTop) {
            this.fragment.scrolledPastTop = true;
            this.fragment.onScrolledPastTop();
            // The hint fades out over 100 ms just once, because nothing here sets hintVisible back
            // to true.
            if (this.fragment.hintVisible) {
                this.fragment.hintVisible = false;
                this.fragment.binding.scrollHint.animate().setDuration(100).setInterpolator(new FastOutSlowInInterpolator()).alpha(0.0f).withEndAction(new SkillLevelDismissListener(this.fragment, 2)).start();
            }
        } else if (!z && this.fragment.scrolledPastTop) {
            this.fragment.scrolledPastTop = false;
            this.fragment.onScrollReset();
        }
    }
}
