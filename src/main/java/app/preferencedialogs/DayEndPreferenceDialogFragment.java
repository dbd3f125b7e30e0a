/*
 * Shows a wheel of the 24 hours, preselected from the preference's selectedValue. On a positive
 * close, the picked hour is offered to the preference's change listener and kept only if the
 * listener accepts it.
 */
package app.preferencedialogs;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.preference.PreferenceDialogFragmentCompat;

import co.sylavik.app.ui.views.preference.DayEndDialogPreference;

import java.util.Locale;

/**
 * Picks the hour at which the day ends for a DayEndDialogPreference (named by the "key"
 * argument). On OK the value goes to the preference and its change listener saves it.
 */
public class DayEndPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    private NumberPicker hourPicker;

    @Override
    protected View onCreateDialogView(Context context) {
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Picker values 0 to 23 index these labels directly, so hour 7 shows "07:00" with the
        // default locale's digits.
        String[] labels = new String[24];
        for (int hour = 0; hour < 24; hour++) {
            labels[hour] = String.format(Locale.getDefault(), "%02d:00", hour);
        }
        hourPicker.setDisplayedValues(labels);
        hourPicker.setWrapSelectorWheel(true);
        return hourPicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        hourPicker.setValue(((DayEndDialogPreference) getPreference()).selectedValue);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) {
            return;
        }
        DayEndDialogPreference preference = (DayEndDialogPreference) getPreference();
        int value = hourPicker.getValue();
        // selectedValue is set before the listener runs; if the listener refuses, the previous
        // hour is restored and notifyChanged is skipped.
        int previous = preference.selectedValue;
        preference.selectedValue = value;
        if (preference.callChangeListener(value)) {
            preference.notifyChanged();
        } else {
            preference.selectedValue = previous;
        }
    }
}
