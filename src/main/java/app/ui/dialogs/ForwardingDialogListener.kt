/*
 * Adapts a SubscriptionAlertClickListener to MessageDialogBuilder.DialogCallbacks by passing each
 * button click straight to it.
 */
package app.ui.dialogs

import android.content.DialogInterface
import app.tasks2.SubscriptionAlertClickListener
import app.ui.util.MessageDialogBuilder

class ForwardingDialogListener(delegate: SubscriptionAlertClickListener):MessageDialogBuilder.DialogCallbacks() {
    val delegate: MessageDialogBuilder.DialogCallbacks = delegate

    /**
     * Only button clicks are forwarded, and other callbacks keep the base class behaviour.
     */
    override fun onButtonClick(dialog: DialogInterface) {
        delegate.onButtonClick(dialog)
    }


}
