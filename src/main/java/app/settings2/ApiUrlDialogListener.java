/*
 * Handles the buttons of the mobile API URL dialog opened from the debug settings. One path saves
 * the URL typed into the field, and the other writes the fixed default URL back. Each path stores
 * the value under mobileApiUrl in the fragment's config repository, copies it into the preference
 * summary and confirms with a snackbar.
 */
package app.settings2;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.preference.Preference;

import text.StringUtils;
import app.ui.util.MessageDialogBuilder;
import app.ui.util.SnackbarUtils;

public final class ApiUrlDialogListener extends MessageDialogBuilder.DialogCallbacks {

    public final DebugSettingsFragment fragment;
    public final EditText urlField;
    public final String defaultUrl;
    public final Preference preference;

    public ApiUrlDialogListener(
            DebugSettingsFragment fragment,
            EditText urlField,
            String defaultUrl,
            Preference preference) {
        this.fragment = fragment;
        this.urlField = urlField;
        this.defaultUrl = defaultUrl;
        this.preference = preference;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface) {
        String mobileApiUrl = this.urlField.getText().toString();
        // Saves only when the text is non-empty and differs from the default URL passed in. Blank
        // input, or the default itself, leaves the stored value and summary unchanged and shows no
        // snackbar.
        if (StringUtils.isNotEmpty(mobileApiUrl) &&
                !mobileApiUrl.equals(this.defaultUrl)) {
            fragment.configRepository
                    .putString("mobileApiUrl", mobileApiUrl);
            this.preference.setSummary(mobileApiUrl);
            SnackbarUtils.showShortSnackbar(this.fragment.requireActivity(),
                    "Url Updated :" + mobileApiUrl);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.mobileApiUrlFlag.getClass();
        // Resets to the default URL whatever the field holds.
        this.fragment.configRepository.putString("mobileApiUrl", "https://mobile-api.example/");
        this.preference.setSummary("https://mobile-api.example/");
        SnackbarUtils.showShortSnackbar(this.fragment.requireActivity(),
                "Url Updated :https://mobile-api.example/");
    }
}
