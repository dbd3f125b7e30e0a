/*
 * Completes a custom reminder time by combining the date given to the constructor with the hour
 * and minute from a time picker, storing the label on the ReminderDialog, reporting the time to
 * that dialog's listener and dismissing it.
 */
package co.sylavik.app.ui.dialogs;

import org.joda.time.DateTime;

import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderDialog dialog;
    public final int day;
    public final int month;
    public final int year;

    public ReminderTimeSetListener(ReminderDialog dialog, int year, int month, int day) {
        this.dialog = dialog;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        // The stored month is zero-based while Joda expects 1 to 12, so a stored 0 becomes
        // January.
        int month = this.month + 1;
        DateTime dateTime = new DateTime(this.year, month, this.day, hour, minute);
        this.dialog.selectedTimeLabel = this.dialog.formatTime(this.dialog.getContext(), dateTime);
        if (this.dialog.listener != null) {
            this.dialog.listener.onReminderSet(new DateTime(this.year, month, this.day, hour, minute, 0, 0), this.dialog.reminderCheckBox.isChecked(), this.dialog.selectedTimeLabel);
        }
        this.dialog.dismiss();
    }
}
