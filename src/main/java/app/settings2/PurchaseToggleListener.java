/*
 * Writes a checkbox's state to the debug fragment's config repository on click. Kind 0 sets two
 * flags, and any other kind sets DisableAppOpenCooldown to the checked state.
 */
package app.settings2;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

public final class PurchaseToggleListener implements Preference.OnPreferenceClickListener {

    public final int kind;
    public final DebugSettingsFragment fragment;
    public final CheckBoxPreference preference;

    public PurchaseToggleListener(DebugSettingsFragment fragment, CheckBoxPreference preference, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                // Kind 0 writes opposite values: checking the box stores RestorePurchases false
                // and ByPassSphere true, and unchecking stores the reverse.
                fragment.configRepository
                        .putBoolean("RestorePurchases", !this.preference.isChecked());

                fragment.configRepository
                        .putBoolean("ByPassSphere", this.preference.isChecked());

                break;
            default:
                fragment.configRepository.putBoolean("DisableAppOpenCooldown",
                        this.preference.isChecked());
                break;
        }
        return true;
    }
}
