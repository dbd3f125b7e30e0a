/*
 * Converts a Play purchase into the shared purchase model, copying the order fields and adding the
 * user id and deviceInfoProvider's subtitle. When payloadCache has an entry for the purchase's
 * original SKU, that entry supplies fromSku and the extra fields. Otherwise fromSku falls back to
 * the latest purchased product in user storage.
 */
package app.tasks2

import app.language.LanguageSettingsScreen
import app.storage2.UserStorage
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.Purchase as KPurchase
import com.android.billingclient.api.Purchase
import purchases.originalSku
import java.util.LinkedHashMap

class PurchaseTransformer(
  @JvmField val userStorage: UserStorage,
  @JvmField val deviceInfoProvider: LanguageSettingsScreen
) {
  /**
   * This class only reads the map, so entries must be added by other code before transform runs
   * for the cached branch to apply.
   */
  @JvmField val payloadCache = LinkedHashMap<String, CachedTrialInfo>()

  fun transform(purchase: Purchase): KPurchase {
    val builder = KPurchase.PurchaseData()
    builder.orderId = purchase.orderId
    builder.time = purchase.purchaseTime
    builder.sku = purchase.originalSku
    builder.token = purchase.purchaseToken
    builder.isAutoRenewing = purchase.isAutoRenewing
    builder.userId = userStorage.userId
    builder.adjustId = deviceInfoProvider.subtitle

    val cached = payloadCache[purchase.originalSku]
    if (cached == null) {
      Ln.i(TAG, "Transforming purchase without payload cache")
      builder.fromSku = userStorage.latestPurchasedProduct
    } else {
      builder.fromSku = cached.primaryProductId
      builder.moduleName = cached.moduleName
      builder.webAccountCode = cached.accountToken
    }
    return KPurchase(builder)
  }

  companion object {
    private const val TAG = "PurchaseTransformer"
  }
}
