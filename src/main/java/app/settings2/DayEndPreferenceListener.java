/*
 * Saves the day-end value held by the preference when it reports a change.
 */
package app.settings2;

import android.app.Activity;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Saves the chosen day end and marks the settings as changed.
 */
public final class DayEndPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final AdvancedSettingsFragment fragment;

    public DayEndPreferenceListener(AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }


    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Reads selectedValue from the preference field rather than newValue; returning true lets
        // the preference accept the change.
        fragment.presenter.saveIntSetting(fragment.dayEndPreference.selectedValue);
        fragment.getActivity().setResult(Activity.RESULT_OK);
        return true;
    }
}
