/*
 * Handles two debug preference clicks, chosen by kind. Kind 0 retitles the preference to a
 * headphones label and posts a delayed action back to the fragment after 500 ms. Any other kind
 * builds an edit-text dialog for the mobile API URL, prefilled from the fragment's stored flag
 * value. It hands the buttons to ApiUrlDialogListener, which saves a typed URL or resets to the
 * default.
 */
package app.settings2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.Preference;

import app.congrat.layerscene.DelayedAction;
import app.ui.util.HtmlFormatter;
import app.ui.util.MessageDialogBuilder;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.FragmentExtensionsKt;

public final class PrefClickListener implements Preference.OnPreferenceClickListener {

    public final int kind;
    public final DebugSettingsFragment fragment;
    public final Preference preference;

    public PrefClickListener(DebugSettingsFragment fragment, Preference preference, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                int i = DebugSettingsFragment.INITIAL_VALUE;
                this.preference.setTitle(HtmlFormatter.fromHtml("Headphones <b>...</b>"));
                // The DelayedAction is posted on a new Handler with a 500 ms delay, so it runs
                // after this click handler has returned rather than inside it.
                FragmentExtensionsKt.postDelayedOnHandler(fragment,
                        new Handler(),
                        500L,
                        new DelayedAction(fragment, 11));
                break;
            default:
                Object storedApiUrl = fragment.mobileApiUrlFlag.getValue();
                // Passed to ApiUrlDialogListener, which skips saving when the typed URL equals
                // this value; its reset path writes the same literal.
                final String defaultApiUrl = "https://mobile-api.example/";
                // The fragment view is given as parent only for layout parameters; with
                // attachToRoot false the view is not added to it, and the dialog holds it as
                // content.
                View view = LayoutInflater.from(fragment.getContext())
                                          .inflate(R.layout.dialog_edit_text,
                                                  (ViewGroup) fragment.getView(),
                                                  false);
                TextView textView = (TextView) view.findViewById(R.id.dialogTitle);
                final TextView textView2 = (TextView) view.findViewById(R.id.dialogContent);
                textView2.setVisibility(View.VISIBLE);
                textView.setText(R.string.pref_mobile_api_url);
                textView2.setText(R.string.pref_mobile_api_url_description);
                final EditText urlField = (EditText) view.findViewById(R.id.nameEditText);
                // The field starts at the stored URL, or the default URL when none is stored.
                urlField.setText(storedApiUrl != null ? storedApiUrl.toString() : defaultApiUrl);
                Context context = fragment.requireContext();
                MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(context);
                messageDialogBuilder.contentView = view;
                // OK is set as the neutral button, cancel as the positive one, and the reset label
                // as the negative one, drawn in the primary theme color.
                messageDialogBuilder.setNeutralText(R.string.ok);
                messageDialogBuilder.setPositiveText(R.string.cancel);
                messageDialogBuilder.negativeText = context.getString(R.string.pref_mobile_api_url_reset);
                messageDialogBuilder.setNegativeTextColor(R.color.theme_primary);
                // ApiUrlDialogListener supplies the save and reset handling for these buttons,
                // with the field, default and preference it needs.
                messageDialogBuilder.headerSection = new ApiUrlDialogListener(fragment,
                        urlField,
                        defaultApiUrl,
                        this.preference);
                messageDialogBuilder.buildDialog().show();
                break;
        }
        return true;
    }
}
