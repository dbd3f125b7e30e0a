package app.preferencedialogs;

import android.content.DialogInterface;

import androidx.preference.PreferenceDialogFragmentCompat;

import co.sylavik.app.ui.views.preference.RestartTrackDialogPreference;

/**
 * Asks to confirm the restart of the current track for a RestartTrackDialogPreference (named by
 * the "key" argument); the confirm button goes to the preference's confirmListener.
 */
public class RestartTrackPreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            RestartTrackDialogPreference preference = (RestartTrackDialogPreference) getPreference();
            if (preference.confirmListener != null) {
                preference.confirmListener.onClick(dialog, which);
            }
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
