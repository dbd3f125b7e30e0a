/*
 * Handles notification events and scroll requests for the TodayFragment it is built with, reading
 * and changing that fragment's fields directly.
 */
package app.today2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;

import databinding.FragmentTodayBinding;

import callbacks.Consumer2;
import events.NotificationEvent;

import runnables.ScrollRunnable;

import scroll.ScrollRequest;

public final class TodayScrollController
implements Consumer2,
ActionClickListener.Listener {
    public final TodayFragment fragment;

    public TodayScrollController(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public final void accept(Object object) {
        // Any notification event, whatever it holds, notifies the activity and hides the hint.
        NotificationEvent notificationEvent = (NotificationEvent)object;
        int n11 = TodayFragment.DEFAULT_VALUE;
        TodayFragment todayFragment = this.fragment;
        todayFragment.notifyActivity();
        todayFragment.presenter.hideHint();
        // A pending login completion is used up once: the flag is cleared and the hint shown
        // again, so only the first event after login shows the hint again.
        if (todayFragment.loginCompleted) {
            todayFragment.loginCompleted = false;
            todayFragment.presenter.showHint();
        }
    }

    public final void onScrollRequest(ScrollRequest scrollRequest) {
        TodayFragment todayFragment = this.fragment;
        FragmentTodayBinding todayBinding = todayFragment.binding;
        // Requests that arrive before the binding or the layout manager exist are dropped.
        if (todayBinding != null && todayFragment.layoutManager != null) {
            int n11 = scrollRequest.position;
            // Positions above 0 target that item; 0 or below waits for the next layout and then
            // scrolls to the top through ScrollAfterLayoutListener.
            if (n11 > 0) {
                long l11 = scrollRequest.delay;
                if (l11 > 0L) {
                    // The runnable is stored on the fragment before it is posted, so the fragment
                    // keeps a handle to it; position 3 with delay 200 runs 200 ms later.
                    todayFragment.scheduledRunnable = new ScrollRunnable(23, todayFragment, scrollRequest);
                    todayFragment.getCardList().postDelayed(todayFragment.scheduledRunnable, l11);
                } else {
                    TopImageRecyclerViewWrapper topImageWrapper = todayBinding.topImageWrapper;
                    RecyclerView.ViewHolder viewHolder = topImageWrapper.getRecyclerView().findViewHolderForAdapterPosition(n11);
                    // Without a delay, only an item that already has a view holder is aligned; a
                    // position with no bound holder does nothing.
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            topImageWrapper.alignTopImage(itemView, 0, 0);
                        }
                    }
                }
            } else {
                todayBinding.topImageWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(todayFragment));
            }
        }
    }
}
