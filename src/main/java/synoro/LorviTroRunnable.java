/*
 * Runs one of three actions on the fragment, chosen by kind: kind 0 animates today's mark on the
 * header's streak view, kind 1 measures the scroll distance that drives the header dimming in
 * LorviTroScrollListener, and any other kind refreshes the habit header and plays the swipe sound.
 */
package synoro;

import android.view.View;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.app.ui.views.StreakView;

public final class LorviTroRunnable implements Runnable {
    public final int kind;

    public final LorviTroFragment fragment;

    public LorviTroRunnable(LorviTroFragment lorviTroFragment, int kind) {
        this.kind = kind;
        this.fragment = lorviTroFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LorviTroFragment lorviTroFragment = this.fragment;
        switch (kind) {
            case 0:
                // Each missing view ends the run quietly, so a header without a streak view is not
                // an error.
                View view = lorviTroFragment.binding.headerContent;
                if (view != null) {
                    StreakView streakView = (StreakView) view.findViewById(R.id.streakView);
                    if (streakView != null) {
                        streakView.animateToday();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // getTop() and getBottom() are layout positions, so this measurement only means
                // something once the header and title bar have been laid out.
                View findViewById = lorviTroFragment.binding.headerContent.findViewById(R.id.scrollUpImageView);
                if (findViewById != null) {
                    // lastPosition is the gap from the title bar's bottom to the scroll-up image's
                    // top, e.g. 480 - 80 = 400. LorviTroScrollListener does nothing while it is
                    // 0.
                    lorviTroFragment.lastPosition = findViewById.getTop() - lorviTroFragment.binding.titleBar.getBottom();
                    return;
                }
                return;
            // Reached by every kind other than 0 and 1.
            default:
                int offset = LorviTroFragment.headerOffset;
                lorviTroFragment.updateHabitHeader();
                lorviTroFragment.playSwipeSound();
                return;
        }
    }
}
