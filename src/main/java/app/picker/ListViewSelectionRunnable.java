/*
 * Deferred scroll for a YearListView: when run, it aligns the item at position flush with the
 * list's top, since the offset is always zero, then requests a layout.
 */
package app.picker;

import co.sylavik.app.ui.views.pickers.datepicker.YearListView;

public final class ListViewSelectionRunnable implements Runnable {

    public final YearListView view;
    public final int position;
    public final int offset;

    public ListViewSelectionRunnable(YearListView view, int position) {
        this.view = view;
        this.position = position;
        this.offset = 0;
    }

    @Override
    public final void run() {
        view.setSelectionFromTop(position, offset);
        view.requestLayout();
    }

}
