/*
 * Puts a coloured header above a frame where the calendar and the year list are stacked, with one
 * of them shown at a time. Both children report back here: a date picked in the calendar rewrites
 * the header. A year picked in the list reselects the same day and month in that year and brings
 * the calendar back. The selection itself is kept only in calendarView, and the getters read it
 * from there.
 */
package co.sylavik.app.ui.views.pickers.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.DimensionUtils;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The date picker dialog's content: a header with the selected year and date over the calendar
 * (calendarView). Tapping the year swaps the calendar for the list of years (yearListView).
 * Months are zero-based, as in Calendar.
 */
public class DatePickerLayout extends LinearLayout
        implements CalendarListView.OnDateSelectedListener, YearListView.OnYearSelectedListener {

    public final CalendarListView calendarView;
    public final YearListView yearListView;
    private final TextView yearText;
    private final TextView dateText;

    public DatePickerLayout(Context context) {
        this(context, null);
    }

    public DatePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The header and the calendar's selection circle share the theme's accent color.
        int accent = accentColor(context);
        int padding = DimensionUtils.dpToPx(16);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setBackgroundColor(accent);
        header.setPadding(padding, padding, padding, padding);
        yearText = new TextView(context);
        yearText.setTextColor(Color.argb(0xb3, 0xff, 0xff, 0xff));
        yearText.setTextSize(16);
        // Tapping the year switches between list and calendar; tapping the date always returns to
        // the calendar.
        yearText.setOnClickListener(view -> toggleYears());
        header.addView(yearText);
        dateText = new TextView(context);
        dateText.setTextColor(Color.WHITE);
        dateText.setTextSize(28);
        dateText.setOnClickListener(view -> showYears(false));
        header.addView(dateText);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        calendarView = new CalendarListView(context);
        calendarView.setAccentColor(accent);
        calendarView.setOnDateSelectedListener(this);
        content.addView(calendarView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(300)));
        yearListView = new YearListView(context);
        yearListView.setOnYearSelectedListener(this);
        yearListView.setVisibility(GONE);
        content.addView(yearListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(300)));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The calendar selected today before this layout became its listener, so the header is
        // filled once here.
        updateHeader();
    }

    public void setDateRange(int minDay, int minMonth, int minYear, int maxDay, int maxMonth, int maxYear) {
        calendarView.setDateRange(minDay, minMonth, minYear, maxDay, maxMonth, maxYear);
        // Re-selecting the current date clamps it into the new range and refreshes the header
        // through onDateSelected.
        calendarView.selectDate(getDay(), getMonth(), getYear());
    }

    /** Selects the day of the given time. */
    public void setDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        // Read in the default time zone, so the day picked is the local one.
        calendar.setTimeInMillis(millis);
        calendarView.selectDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
    }

    public int getDay() {
        return calendarView.getDay();
    }

    public int getMonth() {
        return calendarView.getMonth();
    }

    public int getYear() {
        return calendarView.getYear();
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        updateHeader();
    }

    @Override
    public void onYearSelected(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, getMonth(), 1);
        // Keeps the day valid in the new year, e.g. 29 February 2024 becomes 28 February 2023.
        int day = Math.min(getDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendarView.selectDate(day, getMonth(), year);
        showYears(false);
    }

    private void toggleYears() {
        showYears(yearListView.getVisibility() != VISIBLE);
    }

    private void showYears(boolean show) {
        if (show) {
            // The list is handed the calendar's year range and the current year each time it
            // opens.
            yearListView.setYears(calendarView.getMinYear(), calendarView.getMaxYear(), getYear());
        }
        yearListView.setVisibility(show ? VISIBLE : GONE);
        calendarView.setVisibility(show ? GONE : VISIBLE);
    }

    private void updateHeader() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the selected date reaches the formatter.
        calendar.clear();
        calendar.set(getYear(), getMonth(), getDay());
        yearText.setText(String.valueOf(getYear()));
        dateText.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        // Resolves the theme's colorAccent, following references; without it, the same fixed
        // default as CalendarListView's accent is used.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return Color.rgb(0x00, 0x96, 0x88);
    }
}
