/*
 * Adapts a no-argument lambda to SubscribeCallback, running it on success and ignoring both the
 * purchase id and the new-purchase flag.
 */
package co.sylavik.app.ui.screen.profile.andsettings

import app.tasks2.SubscribeCallback

class SuccessCallback(
    private val callback: () -> Unit
) : SubscribeCallback() {
    override fun onSuccess(purchaseId: String, isNewPurchase: Boolean) {
        callback.invoke()
    }
}
