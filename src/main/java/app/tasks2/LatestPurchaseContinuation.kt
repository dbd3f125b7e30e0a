/*
 * Runs after a purchase query and treats the task's result as a list of Play purchases. It stores
 * the SKU of the first purchase whose product sphereConfig does not mark as in-app. It also
 * consumes the first in-app purchase through the manager's billing executor. The continuation
 * yields no value.
 */
package app.tasks2

import app.settings2.QaDebugClickHandler
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import purchases.originalSku
import tasks.Continuation as Continuation2
import tasks.Task as Task2

class LatestPurchaseContinuation<TTaskResult, TContinuationResult>(
  private val manager: AndroidPurchaseRestoreManager,
  private val consumeCallback: QaDebugClickHandler
) : Continuation2<TTaskResult, TContinuationResult> {
  @Suppress("UNCHECKED_CAST")
  override fun then(task: Task2<TTaskResult>): TContinuationResult? {
    // A null result counts as no purchases: the stored SKU is cleared and nothing is consumed.
    val purchaseList = task.result as List<Purchase>?

    // Remember the latest purchase that is not an in-app product, or clear it
    // when there is none.
    val latestPurchase = purchaseList?.firstOrNull { !manager.sphereConfig.isInAppProduct(it.originalSku) }
    if (latestPurchase != null) {
      manager.userStorage.preferences.putString(
        "latestedPurchasedProduct",
        latestPurchase.originalSku
      )
    } else {
      manager.userStorage.preferences.putString(
        "latestedPurchasedProduct",
        ""
      )
    }

    val inAppPurchase = purchaseList?.firstOrNull { manager.sphereConfig.isInAppProduct(it.originalSku) }
    if (inAppPurchase != null) {
      // The consume request needs the in-app purchase's token; a missing token throws before any
      // consume is started.
      val purchaseToken = inAppPurchase.purchaseToken
        ?: throw IllegalArgumentException("Purchase token must be set")
      val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
      ConsumeProductAction(consumeParams, consumeCallback)
        .run { manager.androidBilling.execute(this) }
    }
    return null
  }
}
