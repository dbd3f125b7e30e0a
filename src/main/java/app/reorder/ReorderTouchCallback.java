package app.reorder;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;

import ui.recycler.ItemMoveListener;
import ui.recycler.ItemTouchViewHolder;

/**
 * Drag callback for the habit list. Row elevation and alpha are set here and reset when the
 * interaction ends.
 */
public final class ReorderTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Only ever a HabitMoveListener, because the constructor takes nothing else, so the cast in onMove
     * always holds.
     */
    public final ItemMoveListener listener;

    public ReorderTouchCallback(ReorderHabitFragment.HabitMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity after the swipe fade applied in onChildDraw, so the row is not left faded.
        viewHolder.itemView.setAlpha(1f);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Drag up, down, left and right; no swipe.
            return 983055;
        }
        // Drag up and down; swipe to start and end.
        return 208947;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with swipe distance: on a 400 px row, a dX of -100 gives alpha 0.75.
            float alpha = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Binding-adapter positions, so they index the adapter's own list.
        int fromPosition = source.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        ReorderHabitFragment fragment = ((ReorderHabitFragment.HabitMoveListener) listener).this$0;
        fragment.adapter.moveItem(fromPosition, toPosition);
        // The presenter moves its own copy of the list and saves both habits' positions.
        fragment.presenter.moveItem(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any drag or swipe lifts the row, and clearView undoes the lift.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ((ItemTouchViewHolder) viewHolder).onItemSelected();
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read, but a swipe changes nothing here.
        viewHolder.getBindingAdapterPosition();
    }
}
