/*
 * Carries the custom time picker's results back to ChooseTimeFragment: a picked time is stored on
 * the activity and shown in the custom row, and closing the dialog re-applies the stored
 * selection.
 */
package co.sylavik.app.ui.screen.alnotra;

import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;

public final class TimeChoiceListener implements TimePickerDialog.OnTimeSetListener {

    public final ChooseTimeFragment fragment;

    public TimeChoiceListener(ChooseTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        final PossibleTimeChoice timeOption = ChooseTimeFragment.TimeOption.create(hour, minute);
        fragment.selectTimeOption(timeOption);
        fragment.showCustomTime(timeOption);
    }

    @Override
    public final void onDialogClosed() {
        fragment.restoreSelection();
    }
}
