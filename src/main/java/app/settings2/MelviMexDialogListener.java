/*
 * When the button is clicked, saves the dialog's text under melviMex_Config and the current time
 * under melviMex_ShowDate in the fragment's UI storage, then sets the hosting activity's result to
 * OK.
 */
package app.settings2;

import android.content.DialogInterface;
import android.widget.EditText;

import org.joda.time.DateTime;

import app.datetime.DateTimes;
import app.storage2.BaseStorage;
import app.storage2.UiStorage;
import app.ui.util.MessageDialogBuilder;

public final class MelviMexDialogListener extends MessageDialogBuilder.DialogCallbacks {

    public final DebugSettingsFragment fragment;
    public final EditText nameField;

    public MelviMexDialogListener(DebugSettingsFragment fragment, EditText nameField) {
        this.fragment = fragment;
        this.nameField = nameField;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface) {
        UiStorage settingsStore = fragment.settingsStore;
        String config = this.nameField.getText().toString();
        DateTime showDate = DateTimes.now();
        BaseStorage storage = settingsStore.storage;
        storage.putDateTime("melviMex_ShowDate", showDate);
        storage.putString("melviMex_Config", config);
        // -1 equals Activity.RESULT_OK, so whoever started this activity for a result receives OK.
        this.fragment.requireActivity().setResult(-1);
    }
}
