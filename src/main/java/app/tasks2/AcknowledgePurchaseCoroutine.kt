/*
 * Acknowledges the purchase in the stored params on the given billing client, with a
 * CallbackDispatcher built from 1 as the listener.
 */
package app.tasks2

import app.callbacks.CallbackDispatcher
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient

class AcknowledgePurchaseCoroutine(
    private val client: AcknowledgePurchaseParams,
) : suspend (BillingClient) -> Unit {
    override suspend fun invoke(scope: BillingClient) {
        val callback = CallbackDispatcher(1)
        scope.acknowledgePurchase(client, callback)
    }
}
