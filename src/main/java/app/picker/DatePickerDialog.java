/*
 * An alert dialog holding a DatePickerLayout, with Set and Cancel buttons tinted in the theme
 * accent color. Optional range and selection fields, given either as day-month-year or as epoch
 * millis, are read in the constructor. On Set with a listener, it reads the chosen date and opens
 * a TimePickerDialog for the ReminderDialog behind the listener. On the current day that picker
 * starts one minute after now; on any other day it starts at midnight. Either button then
 * dismisses this dialog.
 */
package app.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.ReminderDialog;
import co.sylavik.app.ui.dialogs.ReminderTimeSetListener;
import co.sylavik.app.ui.views.pickers.datepicker.DatePickerLayout;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerLayout;

import java.util.Calendar;

import org.joda.time.DateTime;

import app.dispatch5.CallbackAdapter2;
import app.datetime.DateTimeComparisons;
import app.datetime.DateTimes;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;

public final class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Marks a field as not given; the constructor applies a range or selection group only when
     * none of its fields holds this value.
     */
    private static final int DEFAULT_VALUE = -1;
    public final DatePickerLayout datePicker;
    public final int              accentColor;
    public        Object           tag;
    public        DatePickerCallback listener;
    /**
     * Range bounds as day, month and year. Months are zero-based as in Calendar, matching the
     * millis branch, which passes Calendar.MONTH straight to setDateRange.
     */
    public        int              startDay   = DEFAULT_VALUE;
    public        int              startMonth = DEFAULT_VALUE;
    public        int              startYear  = DEFAULT_VALUE;
    public        int              endDay     = DEFAULT_VALUE;
    public        int              endMonth   = DEFAULT_VALUE;
    public        int              endYear    = DEFAULT_VALUE;
    /**
     * Range bounds as epoch millis, turned into day, month and year through the calendar view's
     * Calendar.
     */
    public        long             startMillis    = DEFAULT_VALUE;
    public        long             endMillis      = DEFAULT_VALUE;
    public        int              day        = DEFAULT_VALUE;
    public        int              month      = DEFAULT_VALUE;
    public        int              year       = DEFAULT_VALUE;
    /**
     * Selection as epoch millis. It is applied after the day-month-year selection, so it wins when
     * both are set.
     */
    public        long             selectedMillis = DEFAULT_VALUE;

    public DatePickerDialog(Context context) {
        super(context, 0);
        datePicker = (DatePickerLayout) View.inflate(context, R.layout.date_picker_dialog, null);
        if (startDay != DEFAULT_VALUE && startMonth != DEFAULT_VALUE && startYear != DEFAULT_VALUE
            && endDay != DEFAULT_VALUE && endMonth != DEFAULT_VALUE && endYear != DEFAULT_VALUE) {
            datePicker.setDateRange(startDay, startMonth, startYear, endDay, endMonth, endYear);
        }
        if (startMillis != DEFAULT_VALUE && endMillis != DEFAULT_VALUE) {
            // Both bounds use the same Calendar, so the start parts are read out before it is
            // moved to endMillis.
            Calendar calendar = this.datePicker.calendarView.getCalendar();
            calendar.setTimeInMillis(startMillis);
            int startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int startMonthOfYear = calendar.get(Calendar.MONTH);
            int startYearValue = calendar.get(Calendar.YEAR);
            calendar.setTimeInMillis(endMillis);
                datePicker.setDateRange(startDayOfMonth, startMonthOfYear, startYearValue, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        }
        if (day != DEFAULT_VALUE && month != DEFAULT_VALUE && year != DEFAULT_VALUE) {
            datePicker.calendarView.selectDate(day, month, year);
        }

        if (selectedMillis != DEFAULT_VALUE) {
            datePicker.setDate(selectedMillis);
        }

        this.setView(this.datePicker);

        // -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE; both go to onClick.
        this.setButton( -1, context.getString(R.string.set), this);
        this.setButton( -2, context.getString(R.string.cancel),this);
        accentColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme_color_accent);

        // Colors are set on show because getButton returns the buttons only after the dialog has
        // been shown.
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                getButton(BUTTON_POSITIVE).setTextColor(accentColor);
                getButton(BUTTON_NEGATIVE).setTextColor(accentColor);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only Set with a listener opens the time picker; Cancel, or Set with no listener, just
        // dismisses.
        if (which == BUTTON_POSITIVE && listener != null) {
            int selectedDay = datePicker.getDay();
            int selectedMonth = datePicker.getMonth();
            int selectedYear = datePicker.getYear();
            // The listener must be a CallbackAdapter2 whose target is a ReminderDialog, or these
            // casts throw ClassCastException.
            ReminderDialog reminderDialog = (ReminderDialog) ((CallbackAdapter2) listener).target;
            Context context = reminderDialog.getContext();
            boolean is24Hour = reminderDialog.timeFormatter.is24Hour();
            ReminderTimeSetListener timeSetListener =
                    new ReminderTimeSetListener(reminderDialog, selectedYear, selectedMonth, selectedDay);
            int hourOfDay;
            int minute;
            // On the current day the time picker starts one minute after now
            if (DateTimeComparisons.isSameDay(DateTimes.now(), new DateTime(selectedYear, selectedMonth + 1, selectedDay, 0, 0))) {
                int nextMinuteOfDay = reminderDialog.now.getHourOfDay() * 60 + reminderDialog.now.getMinuteOfHour() + 1;
                hourOfDay = (nextMinuteOfDay / 60) % 24;
                minute = nextMinuteOfDay % 60;
            } else {
                hourOfDay = 0;
                minute = 0;
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(context);
            timePickerDialog.is24Hour = is24Hour;
            TimePickerLayout timePicker = timePickerDialog.timePickerLayout;
            // The layout may be null, so the dialog's own fields are set as well as the views.
            if (timePicker != null) {
                timePicker.set24Hour(is24Hour);
            }
            timePickerDialog.minute = minute;
            if (timePicker != null) {
                timePicker.setMinute(minute);
            }
            timePickerDialog.hour = hourOfDay;
            if (timePicker != null) {
                timePicker.setHour(hourOfDay);
            }
            timePickerDialog.cancelListener = null;
            timePickerDialog.timeSetListener = timeSetListener;
            timePickerDialog.show();
        }
        // Runs for every button, including after the time picker has been shown.
        dismiss();
    }

    public interface DatePickerCallback {
    }
}
