/*
 * Wraps consuming a purchase as a suspendable BillingClient action; QaDebugClickHandler is the
 * listener for the consume response.
 */
package app.tasks2

import app.settings2.QaDebugClickHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams

class ConsumeProductAction(
  private val params: ConsumeParams,
  private val callback: QaDebugClickHandler
) : suspend (BillingClient) -> Unit {
  override suspend fun invoke(scope: BillingClient) {
    scope.consumeAsync(params, callback)
  }
}
