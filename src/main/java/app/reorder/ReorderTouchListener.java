package app.reorder;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;

import androidx.core.view.ViewCompat;

import app.onboarding2.DispatchCallback;

/**
 * Starts a drag as soon as the drag handle is pressed, without waiting for a long press.
 */
public final class ReorderTouchListener implements View.OnTouchListener {
    public final HabitReorderAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ReorderTouchListener(HabitReorderAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Assumes the adapter's host is a DispatchCallback whose owner is a
            // ReorderHabitFragment; any other host fails the cast.
            ItemTouchHelper touchHelper = ((ReorderHabitFragment) ((DispatchCallback) adapter.host).owner).itemTouchHelper;
            ItemTouchHelper.Callback callback = touchHelper.o;
            RecyclerView recyclerView = touchHelper.t;

            // Get movement flags for the item.
            int movementFlags = callback.b(recyclerView, viewHolder);
            int layoutDirection = ViewCompat.getLayoutDirection(recyclerView);

            // Convert relative START/END flags into absolute LEFT/RIGHT flags for the layout direction.
            int relativeFlags = movementFlags & 0x303030;
            if (relativeFlags != 0) {
                int absoluteFlags = movementFlags & ~relativeFlags;
                int convertedFlags;
                if (layoutDirection == 0) {
                    // Left-to-right: START becomes LEFT and END becomes RIGHT.
                    convertedFlags = relativeFlags >> 2;
                } else {
                    // Right-to-left: after one shift, bits that leave the relative mask stay as
                    // absolute flags, and the rest shift two more.
                    int shiftedFlags = relativeFlags >> 1;
                    absoluteFlags |= ~0x303030 & shiftedFlags;
                    convertedFlags = (shiftedFlags & 0x303030) >> 2;
                }
                movementFlags = absoluteFlags | convertedFlags;
            }

            boolean canDrag = (movementFlags & 0xff0000) != 0;

            if (canDrag) {
                // A row no longer attached to the helper's RecyclerView is not dragged.
                if (!isParentOfViewHolder(viewHolder, touchHelper.t)) return false;
                // Any earlier tracker is recycled before a new one is obtained, so only one is
                // held.
                if (touchHelper.v != null) {
                    touchHelper.v.recycle();
                }
                touchHelper.v = VelocityTracker.obtain();
                touchHelper.k = 0f;
                touchHelper.j = 0f;
                touchHelper.m(viewHolder, ItemTouchHelper.ACTION_STATE_DRAG);
            }
        }

        // Never consumes the touch, so other handling of the event still runs.
        return false;
    }

    private boolean isParentOfViewHolder(final RecyclerView.ViewHolder viewHolder, final RecyclerView parent) {
        return viewHolder.itemView.getParent() == parent;
    }
}
