/*
 * Supplies its own adapter with one row per month from the first to the last month of the range,
 * each drawn by a recycled MonthView. The selected day, month and year live in the outer view and
 * every MonthView reads them when drawing. selectDate stores the date, redraws, posts a scroll and
 * tells the listener. A single long key both clamps selections and greys out days outside the
 * range, and a tap is mapped back from its coordinates to a day.
 */
package co.sylavik.app.ui.views.pickers.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.picker.DatePickerSelectionRunnable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker's calendar: a scrolling list of months, each a grid of its days under the
 * month's name, between a first and a last selectable date. A tap on a selectable day selects it.
 * Months are zero-based, as in Calendar.
 */
public class CalendarListView extends ListView {

    public interface OnDateSelectedListener {
        void onDateSelected(int day, int month, int year);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final MonthAdapter adapter = new MonthAdapter();
    private final float density;
    private int accentColor = Color.rgb(0x00, 0x96, 0x88);
    /**
     * The range defaults to 1 January 1970 through 31 December 2100, month 0 being January.
     */
    private int minDay = 1;
    private int minMonth = 0;
    private int minYear = 1970;
    private int maxDay = 31;
    private int maxMonth = 11;
    private int maxYear = 2100;
    private int day;
    private int month;
    private int year;
    private OnDateSelectedListener listener;

    public CalendarListView(Context context) {
        this(context, null);
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setDivider(null);
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
        Calendar today = Calendar.getInstance();
        day = today.get(Calendar.DAY_OF_MONTH);
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);
        setAdapter(adapter);
    }

    /** A calendar the callers may use for their own conversions. */
    public Calendar getCalendar() {
        return calendar;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setDateRange(int minDay, int minMonth, int minYear, int maxDay, int maxMonth, int maxYear) {
        this.minDay = minDay;
        this.minMonth = minMonth;
        this.minYear = minYear;
        this.maxDay = maxDay;
        this.maxMonth = maxMonth;
        this.maxYear = maxYear;
        // The current selection is not re-clamped here; DatePickerLayout.setDateRange follows this
        // with selectDate for that.
        adapter.notifyDataSetChanged();
        scrollToSelection();
    }

    /** Selects the date, kept inside the range, and scrolls to its month. */
    public void selectDate(int day, int month, int year) {
        // An out-of-range date becomes the nearest end as a whole, e.g. 10 March 1965 becomes 1
        // January 1970; callers pass a day that exists in its month.
        long value = key(day, month, year);
        if (value < key(minDay, minMonth, minYear)) {
            day = minDay;
            month = minMonth;
            year = minYear;
        } else if (value > key(maxDay, maxMonth, maxYear)) {
            day = maxDay;
            month = maxMonth;
            year = maxYear;
        }
        this.day = day;
        this.month = month;
        this.year = year;
        adapter.notifyDataSetChanged();
        scrollToSelection();
        if (listener != null) {
            listener.onDateSelected(day, month, year);
        }
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    private void scrollToSelection() {
        // Months from the first shown; under the default range, March 2024 is (2024 − 1970) × 12 +
        // 2 − 0 = 650, and a negative count is held at 0.
        int position = (year - minYear) * 12 + month - minMonth;
        post(new DatePickerSelectionRunnable(this, Math.max(0, position), 0));
    }

    private static long key(int day, int month, int year) {
        // Month and day each stay below 100, so comparing keys orders dates: 5 March 2024 gives
        // 20240205.
        return year * 10000L + month * 100L + day;
    }

    private boolean selectable(int day, int month, int year) {
        long value = key(day, month, year);
        return value >= key(minDay, minMonth, minYear) && value <= key(maxDay, maxMonth, maxYear);
    }

    private final class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Months in the range, both ends included: 130 × 12 + 11 − 0 + 1 = 1572 by default; an
            // inverted range gives no rows.
            return Math.max(0, (maxYear - minYear) * 12 + maxMonth - minMonth + 1);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
            int months = minMonth + position;
            // Position counts months from minMonth; with minMonth 10, position 3 is month 13, so
            // February (13 % 12 = 1) of minYear + 1.
            view.setMonth(months % 12, minYear + months / 12);
            return view;
        }
    }

    /** One month: its name, then its days in rows of a week. */
    private final class MonthView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Calendar monthCalendar = Calendar.getInstance();
        private int shownMonth;
        private int shownYear;
        private int firstColumn;
        private int daysInMonth;

        MonthView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * density);
        }

        void setMonth(int month, int year) {
            shownMonth = month;
            shownYear = year;
            monthCalendar.clear();
            monthCalendar.set(year, month, 1);
            // Column of the 1st, counted from the locale's first weekday; with Monday first, a
            // month starting on Sunday gives (1 − 2 + 7) % 7 = 6.
            firstColumn = (monthCalendar.get(Calendar.DAY_OF_WEEK) - monthCalendar.getFirstDayOfWeek() + 7) % 7;
            daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            invalidate();
        }

        private float rowHeight() {
            return 40 * density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A title row plus six week rows, the most a month needs: starting in column 6, day 31
            // has index 36, in week row 5 of 0 to 5.
            setMeasuredDimension(width, (int) (rowHeight() * 7));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / 7f;
            float row = rowHeight();
            textPaint.setColor(Color.BLACK);
            textPaint.setFakeBoldText(true);
            String title = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(monthCalendar.getTime());
            canvas.drawText(title, getWidth() / 2f, row / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            textPaint.setFakeBoldText(false);
            for (int d = 1; d <= daysInMonth; d++) {
                int index = firstColumn + d - 1;
                float cx = (index % 7 + 0.5f) * cell;
                // The extra row skips the title; with firstColumn 3, day 10 is index 12, column 5,
                // centred 2.5 rows down.
                float cy = row * (index / 7 + 1.5f);
                boolean selected = d == day && shownMonth == month && shownYear == year;
                if (selected) {
                    circlePaint.setColor(accentColor);
                    canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.45f, circlePaint);
                }
                textPaint.setColor(selected ? Color.WHITE
                        : selectable(d, shownMonth, shownYear) ? Color.DKGRAY : Color.LTGRAY);
                canvas.drawText(String.valueOf(d), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                // Reverses the drawing layout; the title row gives −1 and is ignored, and column 5
                // of week row 1 with firstColumn 3 is day 7 + 5 − 3 + 1 = 10.
                int rowIndex = (int) (event.getY() / rowHeight()) - 1;
                int d = rowIndex * 7 + column - firstColumn + 1;
                if (rowIndex >= 0 && d >= 1 && d <= daysInMonth && selectable(d, shownMonth, shownYear)) {
                    selectDate(d, shownMonth, shownYear);
                }
            }
            // Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP coming to
            // this view.
            return true;
        }
    }
}
