/*
 * Wraps acknowledging a purchase as a suspendable action on a Play BillingClient. The
 * acknowledgement's response goes to a CompletionForwarder built around the given task completion
 * source.
 */
package app.tasks2

import app.support3.CompletionForwarder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import events.NotificationEvent
import tasks.TaskCompletionSource as TaskCompletionSource3

class AcknowledgePurchaseAction(
  private val params: AcknowledgePurchaseParams,
  private val task: TaskCompletionSource3<NotificationEvent>
) : suspend (BillingClient) -> Unit {
  override suspend fun invoke(scope: BillingClient) {
    scope.acknowledgePurchase(params, CompletionForwarder(task, 2))
  }
}
