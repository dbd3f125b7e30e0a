/*
 * Restores a ritual bubble after it has been swiped away. A fresh SwipeDismissBehavior replaces
 * the one in its CoordinatorLayout parameters, and the bubble is made fully opaque but invisible,
 * so a later show starts from an unfaded view.
 */
package app.settings2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.sylavik.app.ui.views.RitualBubble;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class RitualBubbleDismissListener implements RitualBubble.OnDismissedListener {

    public final RitualBubble bubble;

    public RitualBubbleDismissListener(RitualBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onDismissed() {
        int i = DebugSettingsFragment.INITIAL_VALUE;
        RitualBubble bubble = this.bubble;
        // The bubble must sit directly inside a CoordinatorLayout, or this cast throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) bubble.getLayoutParams();
        // A new behavior instance replaces the previous one, so no swipe state carries over from
        // the last dismissal.
        SwipeDismissBehavior swipeDismissBehavior = new SwipeDismissBehavior<>();

        swipeDismissBehavior.setSwipeDirection(0);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.8f);
        swipeDismissBehavior.setStartAlphaSwipeDistance(1.0f);
        layoutParams.setBehavior(swipeDismissBehavior);
        bubble.setLayoutParams(layoutParams);

        bubble.requestLayout();
        // Alpha goes back to 1 because swipe dismissal fades the view as it moves.
        bubble.setAlpha(1.0f);
        bubble.setVisibility(View.INVISIBLE);
    }
}
