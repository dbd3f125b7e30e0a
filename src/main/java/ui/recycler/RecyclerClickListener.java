/*
 * Reports taps and long presses on RecyclerView children to an OnItemClickCallback. A
 * GestureDetector is fed from onInterceptTouchEvent, and positions come from
 * getChildAdapterPosition on the child under the touch point.
 */
package ui.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickCallback listener;
    public final GestureDetector gestureDetector;

    /**
     * The detector's listener captures recyclerView, so long presses are resolved against that
     * view, not the one passed to later touch events.
     */
    public RecyclerClickListener(Context context, RecyclerView recyclerView, OnItemClickCallback listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true on a single tap-up, which is the
                // case onInterceptTouchEvent acts on.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press reports through onItemClick, and only when a child lies under the
                // press.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerClickListener.this.listener != null) {
                    RecyclerClickListener.this.listener.onItemClick(recyclerView.getChildAdapterPosition(child), child);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events over a child while a listener is set. On a tap it calls
        // onItemLongClick and returns true to intercept the event; otherwise the RecyclerView
        // handles the event as usual.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemLongClick(view.getChildAdapterPosition(child), child);
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickCallback {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
