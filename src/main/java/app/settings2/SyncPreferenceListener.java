/*
 * Starts a remote data sync, with a spinner, when the sync preference is clicked.
 */
package app.settings2;

import androidx.preference.Preference;

/**
 * Starts a data sync when the sync preference is clicked.
 */
public final class SyncPreferenceListener implements Preference.OnPreferenceClickListener {
    public final AdvancedSettingsFragment fragment;

    public SyncPreferenceListener(AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The animation starts before the sync; the fragment's showLoading or hideLoading later
        // clears it.
        fragment.syncPreference.startSyncAnimation();
        fragment.presenter.syncRemote();
        // Returning true marks the click as handled.
        return true;
    }
}
