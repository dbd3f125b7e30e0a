/*
 * Returns true for every long click, marking it as consumed.
 */
package app.garvolix;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
