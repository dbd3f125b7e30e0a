/*
 * Click listener fixed to one position. On each click it passes that position and the clicked view
 * to its callback, so each row needs its own handler.
 */
package app.actions;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int position;
    public final Callback target;

    public interface Callback {
        void onItemClick(int position, View view);
    }

    public ClickHandler(Callback callback, int position) {
        this.target = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.onItemClick(this.position, view);
    }
}
