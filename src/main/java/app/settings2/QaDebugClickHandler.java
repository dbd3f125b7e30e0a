/*
 * Handles QA debug actions chosen by the action number, acting as preference click listener,
 * consumer and billing consume listener. Each entry point reads the same fragment, which supplies
 * clipboard, device info, user storage, remote config and dialog contexts. QaToolsClickHandler
 * passes action 7 and uses this class as the success consumer after premium is enabled.
 */
package app.settings2;

import android.content.ClipData;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.setting.qa.zentetor.QaTestZenteTorActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import callbacks.Consumer2;
import androidx.core.content.ContextCompat;
import tasks.ValueHolder;
import app.ui.dialogs.DialogClickHandler;
import app.ui.util.ActivityUtils;
import app.ui.util.SnackbarUtils;
import app.ui.util.DimensionUtils;
import app.ui.util.MessageDialogBuilder;
import app.store.MultiCaseCallable;

public final class QaDebugClickHandler implements Preference.OnPreferenceClickListener, Consumer2, ConsumeResponseListener {
    public final int action;
    public final DebugSettingsFragment fragment;

    public QaDebugClickHandler(DebugSettingsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Response code 0 is the billing library's OK code; only then is the local premium flag
        // cleared and remote config fetched again.
        if (billingResult.getResponseCode() == 0) {
            fragment.userStorage.preferences.putBoolean("premium", false);
            fragment.remoteConfigStore.fetchAsync();
            if (fragment.requireActivity() != null) {
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Consumed.");
                return;
            }
            return;
        }
        if (fragment.requireActivity() != null) {
            SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Cannot be consumed: " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.action;
        Fragment fragment = this.fragment;

        // Both branches show the same sphere-enabled snackbar; action 7 is the one
        // QaToolsClickHandler supplies.
        switch (i) {
            case 7:
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), fragment.getString(R.string.staging_settings_sphere_enabled));
                return;
            default:
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), fragment.getString(R.string.staging_settings_sphere_enabled));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int i = this.action;
        DebugSettingsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Copies a fixed string under the label "sha1" and tells the user it is on the
                // clipboard.
                fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("sha1", "2c287cea3"));
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Source code version copied to clipboard");
                return true;
            case 1:
                fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("deviceId", fragment.deviceInfo.getDeviceId()));
                SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Device id copied to clipboard");
                return true;
            case 2:
                // The holder starts empty and is given to the dialog listener first; it is filled
                // below once the EditText exists, so the listener can reach an action built after
                // the builder.
                final ValueHolder source = new ValueHolder<>();
                MessageDialogBuilder builder = new MessageDialogBuilder(fragment.getContext());
                builder.setNeutralText(R.string.next);
                builder.setPositiveTextColor(R.color.theme_color_accent);
                builder.setPositiveText(R.string.cancel);
                builder.setNegativeTextColor(R.color.theme_color_accent);
                builder.headerSection = new CallbackDialogListener(source);
                MessageDialogBuilder.ContentBuilder addContent = builder.new ContentBuilder(24, builder);
                final EditText configEditText = new EditText(fragment.getContext());
                configEditText.setMinHeight(DimensionUtils.dpToPx(220));
                // 48 is Gravity.TOP, so typing starts at the top of the 220 dp tall box.
                configEditText.setGravity(48);
                // Prefills only when a clip exists and its first item has text; otherwise the box
                // starts empty.
                if (fragment.clipboardManager.hasPrimaryClip()) {
                    CharSequence clipText = fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (clipText != null) {
                        configEditText.setText(clipText.toString());
                    }
                }
                // The callable gets the fragment and this EditText so it can read what the user
                // entered.
                source.set(new MultiCaseCallable(2, fragment, configEditText));
                addContent.addView(configEditText);
                addContent.buildDialog().show();
                return true;
            case 3:
                // Opens the holdout editor deeplink and, unlike the other actions, returns false.
                ActivityUtils.openDeeplinkByString(fragment.requireActivity(), "{{APPLICATION_ID}}://rcHoldoutEditor");
                return false;
            case 4:
                final EditText melviMexEditText = new EditText(fragment.getContext());
                melviMexEditText.setMinHeight(DimensionUtils.dpToPx(220));
                melviMexEditText.setGravity(48);
                // Prefilled sample JSON the user can edit before sending; the brace placeholders
                // are kept as typed.
                melviMexEditText.setText("{\n" +
                        "\"id\": \"test_flat_card\",\n" +
                        "\"title\": \"The Gateway to Presence awaits {{NAME}}!\",\n" +
                        "\"title_color\": \"#b2002b\",\n" +
                        "\"subtitle\": \"App name: {{APP_NAME}}.\",\n" +
                        "\"subtitle_color\": \"#ffa500\",\n" +
                        "\"positive_action_button\": \"Start meditation\",\n" +
                        "\"negative_action_button\": \"Not now\",\n" +
                        "\"positive_action_color\": \"#e4004f\",\n" +
                        "\"negative_action_color\": \"#8e8e8e\",\n" +
                        "\"positive_action_background_color\": \"#ffffff\",\n" +
                        "\"negative_action_background_color\": \"#4CAF50\",\n" +
                        "\"positive_action_deeplink\": \"com.example.app.dev://webViewPremium?url=file:///android_asset/sphere/go_premium/index.html\",\n" +
                        "\"background_color\": \"#46ad8e\",\n" +
                        "\"image\": \"https://cdn.example/fc/img_melvimex_meditate_challenge.png\"\n" +
                        "}\n");

                MessageDialogBuilder builder1 = new MessageDialogBuilder(fragment.getContext());
                builder1.setNeutralText(R.string.action_send);
                builder1.setPositiveTextColor(R.color.theme_color_accent);
                builder1.setPositiveText(R.string.cancel);
                builder1.setNegativeTextColor(R.color.theme_color_accent);
                // The listener receives the EditText so the send action can read its current text.
                builder1.headerSection = new MelviMexDialogListener(fragment, melviMexEditText);

                Button clearButton = new Button(new ContextThemeWrapper(fragment.requireActivity(), R.style.AppCompat_Button_Raised_Lipstick));
                clearButton.setText("Clear");
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the label is 16 dp.
                clearButton.setTextSize(1, 16.0F);
                clearButton.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.white));
                // The clear button's handler is given the EditText it acts on.
                clearButton.setOnClickListener(new DialogClickHandler(melviMexEditText, 27));

                MessageDialogBuilder.ContentBuilder addContent1 = builder1.new ContentBuilder(24, builder1);

                // Adds the button to the builder's views list before the EditText.
                ArrayList<View> contentView = addContent1.views;
                contentView.add(clearButton);
                contentView.add(melviMexEditText);
                addContent1.buildDialog().show();
                return true;
            default:
                // Action 5 and any other value not matched above open the QA test activity.
                FragmentActivity activity = fragment.requireActivity();
                fragment.startActivity(new Intent(activity, QaTestZenteTorActivity.class));
                return true;
        }
    }
}
