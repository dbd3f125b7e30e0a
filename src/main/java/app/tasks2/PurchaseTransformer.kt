package app.tasks2

import app.language.LanguageSettingsScreen
import app.storage2.UserStorage
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.Purchase as KPurchase
import com.android.billingclient.api.Purchase
import purchases.originalSku
import java.util.LinkedHashMap

class PurchaseTransformer(
  private val userStorage: UserStorage,
  private val deviceInfoProvider: LanguageSettingsScreen
) {
  /**
   * Entries are keyed by original SKU, and only entries added before transform carry a payload.
   */
  val payloadCache = LinkedHashMap<String, CachedTrialInfo>()

  fun transform(purchase: Purchase): KPurchase {
    val builder = KPurchase.Builder()
    builder.orderId = purchase.orderId
    builder.purchaseTime = purchase.purchaseTime
    builder.productId = purchase.originalSku
    builder.purchaseToken = purchase.purchaseToken
    builder.mAutoRenewing = purchase.isAutoRenewing
    builder.deviceId = userStorage.userId
    builder.deviceManufacturerModelName = deviceInfoProvider.subtitle

    // This uses the same key as productId, so cache entries must be keyed by original SKU.
    val cached = payloadCache[purchase.originalSku]
    // With no cached entry, the primary product falls back to the last stored product, and
    // moduleName and payload stay unset.
    if (cached == null) {
      Ln.i(TAG, "Transforming purchase without payload cache")
      builder.primaryProductId = userStorage.latestPurchasedProduct
    } else {
      builder.primaryProductId = cached.primaryProductId
      builder.moduleName = cached.moduleName
      builder.payload = cached.payload
    }
    return KPurchase(builder)
  }

  companion object {
    private const val TAG = "PurchaseTransformer"
  }
}
