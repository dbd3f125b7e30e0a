/*
 * Makes cancelling the dialog hand control back to the fragment through closeOrContinue; the other
 * callbacks keep the base behaviour.
 */
package app.interstitial4

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment

class DialogDismissListener(
    private val fragment: InterstitialLifeSumFragment
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onCancel(dialog: DialogInterface) {
        fragment.closeOrContinue()
    }
}
