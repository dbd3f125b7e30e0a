/*
 * Deferred scroll for a CalendarListView: when run, it places the item at position offset pixels
 * below the list's top edge, then requests a new layout.
 */
package app.picker;

import co.sylavik.app.ui.views.pickers.datepicker.CalendarListView;

public final class DatePickerSelectionRunnable implements Runnable {
    public final CalendarListView view;
    public final int              position;
    public final int              offset;

    public DatePickerSelectionRunnable(CalendarListView view, int position, int offset) {
        this.view = view;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        view.setSelectionFromTop(position, offset);
        view.requestLayout();
    }

}
