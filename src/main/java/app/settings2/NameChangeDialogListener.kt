package app.settings2

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import app.ui.util.MessageDialogBuilder

class NameChangeDialogListener(
    private val nameInput: EditText,
    private val currentName: String,
    private val fragment: SettingsFragment,
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onButtonClick(dialog: DialogInterface) {
        val name = nameInput.getText().toString()
        // Only a name that passes the isNullOrEmpty check and differs from currentName marks the
        // result OK and is saved.
        if (!com.google.common.base.Strings.isNullOrEmpty(name) && name != this.currentName) {
            fragment.requireActivity().setResult(Activity.RESULT_OK)
            fragment.presenter.setLanguage(name)
        }
    }
}
