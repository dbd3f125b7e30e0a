package app.ui.dialogs

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder

/**
 * Reports the dialog's negative and positive button results to the fragment's model.
 */
class ConfigDialogListener(val dialog: ConfigDialogFragment) : MessageDialogBuilder.DialogCallbacks() {

  /**
   * Same negative result as the fragment's own onCancel, so both cancel paths look alike to
   * observers.
   */
  override fun onCancel(dialogInterface: DialogInterface?) {
    dialog.model.result.postValue(DialogInterface.BUTTON_NEGATIVE)
  }

  /**
   * This callback always reports BUTTON_POSITIVE.
   */
  override fun onButtonClick(dialogInterface: DialogInterface?) {
    dialog.model.result.postValue(DialogInterface.BUTTON_POSITIVE)
  }
}
