/*
 * Runs the callback on a dialog button click only if the dont-show-again checkbox is ticked;
 * otherwise the click does nothing here.
 */
package co.sylavik.app.ui.screen.draridor

import android.content.DialogInterface
import co.sylavik.shared.util.Callback
import databinding.DialogHabitUncheckBinding
import app.ui.util.MessageDialogBuilder

class UncheckDialogListener(private val binding: DialogHabitUncheckBinding, private val callback: Callback) : MessageDialogBuilder.DialogCallbacks() {
    override fun onButtonClick(dialogInterface: DialogInterface) {
        if (binding.dontShowAgainCheckBox.isChecked) {
            callback.invoke()
        }
    }
}
