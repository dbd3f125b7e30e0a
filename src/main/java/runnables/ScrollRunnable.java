package runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.today.cards.AudioCollectionViewHolder;
import app.today2.TodayFragment;

import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper;

import databinding.FragmentTodayBinding;
import databinding.LayoutAllDailyCoachingCardCollectionBinding;

import scroll.ScrollRequest;

/**
 * A scroll run later on a list. Kind 23 brings the today list's requested row under the top image
 * (the delayed form of TodayScrollController's scroll); kind 1 scrolls a daily coaching card
 * collection to the given position.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object request;

    public ScrollRunnable(int kind, Object target, Object request) {
        this.kind = kind;
        this.position = 0;
        this.target = target;
        this.request = request;
    }

    public ScrollRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.position = position;
        this.target = target;
        this.request = null;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AudioCollectionViewHolder holder = (AudioCollectionViewHolder) target;
            ((LayoutAllDailyCoachingCardCollectionBinding) holder.getBinding()).collection.smoothScrollToPosition(position);
            return;
        }
        TodayFragment fragment = (TodayFragment) target;
        FragmentTodayBinding binding = fragment.binding;
        // The screen may be gone by the time the delay ends.
        if (binding == null) {
            return;
        }
        TopImageRecyclerViewWrapper topImageWrapper = binding.topImageWrapper;
        RecyclerView.ViewHolder viewHolder = topImageWrapper.getRecyclerView().findViewHolderForAdapterPosition(((ScrollRequest) request).position);
        if (viewHolder != null) {
            topImageWrapper.alignTopImage(viewHolder.itemView, 0, 0);
        }
    }
}
