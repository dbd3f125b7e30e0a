/*
 * Adapts two lambdas to MessageDialogBuilder callbacks: a button click runs positiveAction, and
 * cancelling runs negativeAction if one was given.
 */
package app.ui.dialogs

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder

class CallbackDialogListener(
    val positiveAction: () -> Unit,
    val negativeAction: (() -> Unit)?
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onCancel(di: DialogInterface?) {
        negativeAction?.invoke()
    }

    override fun onButtonClick(dialog: DialogInterface) = positiveAction.invoke()
}
