package app.tasks2

import a10.c_2
import a10.i_2
import android.text.TextUtils
import co.sylavik.app.billing.AndroidPurchaseManager
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzu
import java.util.ArrayList

/**
 * Builds the launch parameters for the single product in details and passes them with the
 * manager's activity to the given scope.
 */
class LaunchBillingFlowAction(
  private val manager: AndroidPurchaseManager,
  private val details: SkuDetails
) {
  suspend operator fun invoke(scope: c_2) =
    scope.d(manager.activity, launchFlow())

  private fun launchFlow(): i_2 {
    var updateParamsBuilder = i_2.b_2.a_2()
    updateParamsBuilder.b = true
    val skuDetailsList = ArrayList<SkuDetails>()
    skuDetailsList.add(details)
    if (shouldUpgradeExistingSubscription()) {
      // Replace the current subscription, identified by the last stored purchase token
      val oldPurchaseToken = manager.userStorage.preferences.getString("latestPurchasedProductToken", null)
      val hasOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null))
      val hasExternalTransactionId = !TextUtils.isEmpty(null)
      // Exactly one of the old purchase token or the external transaction id must be present.
      if (hasOldPurchase && hasExternalTransactionId) {
        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
      }
      if (!hasOldPurchase && !hasExternalTransactionId) {
        throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
      }
      val updateParams = i_2.b_2()
      updateParams.a = oldPurchaseToken
      updateParams.b = 0
      // A fresh builder replaces the one from the start, so the flag set there is not carried
      // over. Only the token and the value 0 are copied.
      updateParamsBuilder = i_2.b_2.a_2()
      updateParamsBuilder.a = updateParams.a
      updateParamsBuilder.c = updateParams.b
    }
    val hasDetails = !skuDetailsList.isEmpty()
    if (!hasDetails) {
      throw IllegalArgumentException("Details of the products must be provided.")
    }
    if ((skuDetailsList as List<SkuDetails?>).contains(null)) {
      throw IllegalArgumentException("SKU cannot be null.")
    }
    // The type and package checks apply only to lists of more than one item, and play_pass_subs
    // items are exempt from both.
    if (skuDetailsList.size > 1) {
      val first = skuDetailsList[0]
      val type = first.b()
      for (i in 0 until skuDetailsList.size) {
        val other = skuDetailsList[i]
        if (type != "play_pass_subs" && other.b() != "play_pass_subs" && type != other.b()) {
          throw IllegalArgumentException("SKUs should have the same type.")
        }
      }
      val packageName = first.b.optString("packageName")
      for (i in 0 until skuDetailsList.size) {
        val other = skuDetailsList[i]
        if (type != "play_pass_subs" && other.b() != "play_pass_subs" &&
          packageName != other.b.optString("packageName")
        ) {
          throw IllegalArgumentException("All SKUs must have the same package name.")
        }
      }
    }
    val params = i_2()
    // This is true when the first product has a non-empty packageName. The list is already known
    // to be non-empty at this point.
    params.a = hasDetails && !skuDetailsList[0].b.optString("packageName").isEmpty()
    params.b = null
    params.c = null
    params.d = updateParamsBuilder.a()
    // The list is copied, so later changes to skuDetailsList do not reach the parameters.
    params.f = ArrayList(skuDetailsList)
    params.g = false
    params.e = zzu.zzl()
    return params
  }

  /**
   * An existing subscription is replaced only when the premium type is 1 and the product being
   * bought is not an in-app product.
   */
  private fun shouldUpgradeExistingSubscription(): Boolean {
    if (manager.getPremiumTypeUseCase.execute() != 1) return false
    return !manager.sphereConfig.isInAppProduct(details.a())
  }
}
