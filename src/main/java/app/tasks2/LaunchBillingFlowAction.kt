/*
 * Builds billing flow parameters for one SKU and launches the purchase screen on the manager's
 * activity, returning the launch's BillingResult. When the premium tier resolves to 1 and the SKU
 * is not an in-app product, the flow replaces the current subscription. The subscription to
 * replace is identified by the last stored purchase token.
 */
package app.tasks2

import co.sylavik.app.billing.AndroidPurchaseManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

class LaunchBillingFlowAction(
  private val manager: AndroidPurchaseManager,
  private val details: SkuDetails
) : suspend (BillingClient) -> BillingResult {
  override suspend fun invoke(scope: BillingClient): BillingResult =
    scope.launchBillingFlow(manager.activity, launchFlow())

  private fun launchFlow(): BillingFlowParams {
    val builder = BillingFlowParams.newBuilder().setSkuDetails(details)
    if (shouldUpgradeExistingSubscription()) {
      // Replace the current subscription, identified by the last stored purchase token
      val oldPurchaseToken = manager.userStorage.preferences.getString("latestPurchasedProductToken", null)
      // Without a stored token, building the update parameters throws.
      builder.setSubscriptionUpdateParams(
        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldSkuPurchaseToken(oldPurchaseToken)
          .setReplaceSkusProrationMode(0)
          .build()
      )
    }
    return builder.build()
  }

  private fun shouldUpgradeExistingSubscription(): Boolean {
    // The tier check comes first, so isInAppProduct is only consulted for tier 1.
    if (manager.getPremiumTypeUseCase.resolveTier() != 1) return false
    return !manager.sphereConfig.isInAppProduct(details.a())
  }
}
