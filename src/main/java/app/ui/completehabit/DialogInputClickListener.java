package app.ui.completehabit;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import app.settings2.DebugSettingsFragment;
import app.ui.util.ActivityUtils;

/**
 * Dialog button listener over a text field; kind 1 opens the premium web view of the url typed in
 * the QA screen's field.
 */
public final class DialogInputClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogInputClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DebugSettingsFragment fragment = (DebugSettingsFragment) first;
        String url = ((EditText) second).getText().toString();
        ActivityUtils.openDeeplinkByString(fragment.requireActivity(),
                "{{APPLICATION_ID}}://webViewPremium?url=" + Uri.encode(url));
    }
}
