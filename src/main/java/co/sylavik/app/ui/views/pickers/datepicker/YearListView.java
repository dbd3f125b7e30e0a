/*
 * Shows one row per year from a minimum to a maximum in a single-choice list, checks the current
 * year and reports a tapped row back as a year. setYears fills the adapter and stores minYear,
 * which onItemClick adds to the row position to turn a tap back into a year, so setYears has to
 * run before taps give meaningful years.
 */
package co.sylavik.app.ui.views.pickers.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.picker.ListViewSelectionRunnable;

/**
 * The date picker's list of years between the first and the last selectable year; a tap picks a
 * year.
 */
public class YearListView extends ListView implements AdapterView.OnItemClickListener {

    public interface OnYearSelectedListener {
        void onYearSelected(int year);
    }

    /**
     * The year of row 0; each row's year is minYear plus its position.
     */
    private int minYear;
    private OnYearSelectedListener listener;

    public YearListView(Context context) {
        this(context, null);
    }

    public YearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    /** Lists the years minYear to maxYear and checks year. */
    public void setYears(int minYear, int maxYear, int year) {
        this.minYear = minYear;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice);
        for (int y = minYear; y <= maxYear; y++) {
            adapter.add(String.valueOf(y));
        }
        setAdapter(adapter);
        // Example: years 1990 to 2030 with year 2024 checks row 34; a year below minYear clamps to
        // row 0.
        int position = Math.max(0, year - minYear);
        setItemChecked(position, true);
        // Posted so it runs after the new adapter is set, with a row two above the checked one and
        // never below 0, e.g. row 32 for row 34.
        post(new ListViewSelectionRunnable(this, Math.max(0, position - 2)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onYearSelected(minYear + position);
        }
    }
}
