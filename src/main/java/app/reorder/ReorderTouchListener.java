/*
 * Touch listener for a row's drag handle that starts a drag of that row, on finger down, through
 * the fragment's ItemTouchHelper.
 */
package app.reorder;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitFragment;

import app.onboarding2.DispatchCallback;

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
            // Reaches the helper through the adapter's host, whose target must be the
            // ReorderHabitFragment; any other target fails this cast.
            ItemTouchHelper touchHelper = ((ReorderHabitFragment) ((DispatchCallback) adapter.host).target).itemTouchHelper;
            // The helper drags only a row whose callback grants drag flags and that is still
            // attached to the helper's RecyclerView.
            touchHelper.startDrag(viewHolder);
        }

        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
