/*
 * Item animator that slides and fades in added rows, checking each against a position counter, and
 * removes rows without animation. lastAnimatedPosition starts at -2 and grows by one per animated
 * add.
 */
package app.reorder;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.DimensionUtils;

public final class ReorderItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public int lastAnimatedPosition = -2;

    @Override
    public final boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // A row animates only when its position is past the counter, and the counter then rises by
        // one rather than jumping to that position: from -2, position 0 animates and the counter
        // becomes -1.
        if (holder.getBindingAdapterPosition() > lastAnimatedPosition) {
            lastAnimatedPosition++;
            HabitReorderAdapter.HabitViewHolder habitViewHolder = (HabitReorderAdapter.HabitViewHolder) holder;

            // Starts 30dp below its place and transparent; over 700 ms it rises into place at full
            // opacity, and only then is the add reported finished.
            habitViewHolder.itemView.setTranslationY(DimensionUtils.dpToPx(30));
            habitViewHolder.itemView.setAlpha(0);
            habitViewHolder.itemView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2f))
                    .setDuration(700)
                    .alpha(1)
                    .withEndAction(() -> dispatchAddFinished(holder))
                    .start();
        } else {
            dispatchAddFinished(holder);
        }
        // Returning false tells RecyclerView that no runPendingAnimations call is needed for this
        // add.
        return false;
    }

    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder holder) {
        holder.itemView.setVisibility(View.GONE);
        // Finished at once, so RecyclerView detaches the row; its view is shown again for reuse.
        dispatchRemoveFinished(holder);
        holder.itemView.setVisibility(View.VISIBLE);
        return false;
    }
}
