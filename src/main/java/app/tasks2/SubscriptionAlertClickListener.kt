/*
 * On a dialog button click, starts a subscription for productId with oldSku and newSku, choosing
 * subscribeWithDialog for a TrialDialogCallback and the plain subscribe for any other
 * TrialCallback.
 */
package app.tasks2

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.billing.AndroidPurchaseManager

class SubscriptionAlertClickListener(
    private val purchaseManager: AndroidPurchaseManager,
    private val callback: TrialCallback?,
    private val productId: String,
    private val oldSku: String,
    private val newSku: String,
) : MessageDialogBuilder.DialogCallbacks() {

    override fun onButtonClick(dialog: DialogInterface) {
        // A null callback matches neither branch, so the click then does nothing.
        when (callback) {
            is TrialDialogCallback -> {
                purchaseManager.subscribeWithDialog(
                    productIdOrAlias = productId,
                    moduleName = oldSku,
                    content = newSku,
                    fallback = false,
                    callback = callback
                )
            }

            is TrialCallback -> {
                purchaseManager.subscribe(productId, oldSku, newSku, callback)
            }
        }
    }
}
