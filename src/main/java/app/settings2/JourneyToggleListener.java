/*
 * Writes a checkbox preference's checked state into the debug fragment's config repository when it
 * is clicked. Kind 0 stores it as UnlockedJourneys, and any other kind as PauseDeeplinks.
 */
package app.settings2;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

public final class JourneyToggleListener implements Preference.OnPreferenceClickListener {

    public final int kind;
    public final DebugSettingsFragment fragment;
    public final CheckBoxPreference preference;

    public JourneyToggleListener(DebugSettingsFragment fragment, CheckBoxPreference preference, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                fragment.configRepository.putBoolean("UnlockedJourneys",
                        this.preference.isChecked());
                break;
            default:
                fragment.configRepository.putBoolean("PauseDeeplinks",
                        this.preference.isChecked());
                break;
        }
        // Returning true marks the click as handled.
        return true;
    }
}
