/*
 * Implements the Play Billing side of the shared restore flow by supplying Play purchase lists to
 * the base PurchaseRestoreManager and answering its hooks. A successful purchase update starts a
 * restore, and remote subscriptions come from inventoryManager's purchase query. The first
 * purchase in a list is either acknowledged or converted to the shared purchase model by
 * purchaseTransformer. When no subscription is found, the canceled-subscription watcher gets the
 * last subscription date, the SKU and a trial period. The trial period is read from storage or,
 * failing that, from the product's loaded details.
 */
package app.tasks2

import analytics.AnalyticsTracker
import app.language.LanguageSettingsScreen
import app.purchase.UserSettings
import app.purchase.restore.PurchaseRestoreManager
import app.purchase.restore.SubscriptionsResult
import app.storage2.UserStorage
import app.subscription2.PremiumTierResolver
import auth.UserAuthManager
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.BillingClient
import co.sylavik.shared.billing.restore.RestoreException
import co.sylavik.shared.data.source.remote.FunctionApi
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import events.NotificationEvent
import extensions.isSuccess
import org.joda.time.DateTime
import app.storage2.BooleanProperty
import purchase.PurchaseEnvironmentProvider
import premium.PremiumCleaner
import premium.PremiumUpgrader
import app.util.suspendTask
import tasks.Task as Task2
import tasks.TaskCompletionSource as TaskCompletionSource3
import text.StringUtils
import java.util.Collections
import java.util.Optional

/**
 * Most constructor arguments go straight to the base class. androidBilling, userStorage and
 * sphereConfig are public so that LatestPurchaseContinuation can reach them.
 */
class AndroidPurchaseRestoreManager(
  val androidBilling: AndroidBilling,
  purchaseManager: BillingClient,
  private val inventoryManager: InventoryManager,
  private val purchaseCancelManager: PurchaseCancelManager,
  val userStorage: UserStorage,
  settingBypassSphere: BooleanProperty,
  functionApi: FunctionApi,
  val sphereConfig: UserSettings,
  private val canceledSubscriptionWatcher: PrematureCancelWatcher,
  private val purchaseTransformer: PurchaseTransformer,
  private val purchaseEnvironmentProvider: PurchaseEnvironmentProvider,
  deviceInfoProvider: LanguageSettingsScreen,
  userAuthManager: UserAuthManager,
  analytics: AnalyticsTracker,
  getPremiumTypeUseCase: PremiumTierResolver,
  deactivateGiftPremiumUseCase: PremiumCleaner,
  getGiftSubscriptionStateUseCase: PremiumUpgrader
) : PurchaseRestoreManager<List<Purchase>>(
  purchaseManager,
  userStorage,
  settingBypassSphere,
  functionApi,
  deviceInfoProvider,
  userAuthManager,
  analytics,
  getPremiumTypeUseCase,
  deactivateGiftPremiumUseCase,
  getGiftSubscriptionStateUseCase
), PurchasesUpdatedListener {

  /**
   * Only a successful billing result starts a restore, tagged with this class's name. The
   * delivered purchase list is not read here.
   */
  override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
    if (billingResult.isSuccess()) {
      restore("AndroidPurchaseRestoreManager", 3)
    }
  }

  override fun fetchPurchaseResult(params: List<Purchase>): Task2<NotificationEvent> {
    // An empty list fails the task with RestoreException instead of giving a result.
    val purchase = params.firstOrNull() ?: return Task2.forError(
      RestoreException("unable to find purchase")
    )
    // A purchase that is not in the PURCHASED state, or is already acknowledged, is not
    // acknowledged again, so a task already completed with null is returned.
    return if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
      Task2.forResult(null)
    } else {
      val purchaseToken = purchase.purchaseToken
        ?: throw IllegalArgumentException("Purchase token must be set")
      val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
      val source = TaskCompletionSource3<NotificationEvent>()
      AcknowledgePurchaseAction(acknowledgeParams, source)
        .run { androidBilling.execute(this) }
      // Callers get source.task, whose outcome is set through the acknowledge action that was
      // handed source.
      source.task
    }
  }

  /**
   * Revocation applies when any purchase auto-renews; an empty list gives false.
   */
  override fun shouldRevoke(params: List<Purchase>) =
    params.any(Purchase::isAutoRenewing)

  override fun loadRemoteSubscriptions(): Task2<SubscriptionsResult<List<Purchase>>> {
    val builder = SubscriptionsResult.Builder<List<Purchase>>()
    // Query results go through RestoreResultCallback (store mode 0) into the builder.
    return inventoryManager.queryPurchases()
      .continueWith(RestoreResultCallback(builder, 0) as tasks.Continuation<List<Purchase>, SubscriptionsResult<List<Purchase>>>)
  }

  override fun revokeSubscription(params: List<Purchase>) {
    val hasAutoRenew = params.any(Purchase::isAutoRenewing)
    purchaseCancelManager.cancelExistingSubscription(null)
  }

  override fun reportNoSubscription(sourceTag: String) {
    // The base handling runs first. The premature-cancel check then uses the watcher's stored
    // subscription date and latest purchased product.
    super.reportNoSubscription(sourceTag)
    val watcher = canceledSubscriptionWatcher
    val storage = watcher.config
    val time: DateTime? = storage.premiumSubscriptionDate
    // Without a stored subscription date there is nothing to compare, so no cancellation is
    // reported.
    if (time == null) {
      Ln.e(
        "PrematurelyCanceledSubscriptionWatcher",
        "Cannot resolve if the subscription was canceled prematurely, no last subscription date"
      )
    } else {
      val sku = storage.latestPurchasedProduct
      val storedTrialPeriod = storage.preferences.getString("latestedPurchasedProductTrialPeriod", "")
      // A missing or empty stored value and an unparsable one both give an empty Optional, which
      // sends the check down the product-details path.
      val trialPeriod: Optional<org.joda.time.Period> = if (StringUtils.isEmpty(storedTrialPeriod)) {
        Optional.empty()
      } else {
        try {
          // ISO 8601 period text, such as "P7D".
          Optional.of(org.joda.time.Period.parse(storedTrialPeriod))
        } catch (e: Exception) {
          Ln.e("UserStorage", "Cannot parse stored LATEST_PURCHASED_PRODUCT_TRIAL_PERIOD: %s", storedTrialPeriod)
          Optional.empty()
        }
      }
      // Without a stored trial period the product details are loaded first
      if (trialPeriod.isPresent) {
        watcher.reportPrematureCancellation(sku, time, trialPeriod.get())
      } else {
        // After the details load, the check runs with the same time and SKU. The trial is the free
        // pricing phase of the product's offers; without one nothing is reported.
        suspendTask { watcher.settings.fetchProductDetails(Collections.singletonList(sku)) }
          .continueWith(tasks.Continuation<com.android.billingclient.api.ProductDetailsResult, Any?> { task ->
            if (task.isFaulted) {
              Ln.e("PrematurelyCanceledSubscriptionWatcher", task.error, "Cannot load the details of %s", sku)
            } else {
              // Only the first product's offers are searched, with the phases of all its offers
              // scanned in order. For example, a free P7D phase followed by a paid P1M phase gives
              // P7D.
              val trial = task.result.productDetailsList?.firstOrNull()?.subscriptionOfferDetails
                ?.flatMap { it.pricingPhases.pricingPhaseList }
                ?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod
              if (trial != null) {
                watcher.reportPrematureCancellation(sku, time, org.joda.time.Period.parse(trial))
              }
            }
            // The continuation's value is not used, so it returns null.
            null
          })
      }
    }
  }

  override fun handleDuplicate(params: List<Purchase>) {
    // noop
  }

  override fun isWebSandbox(webSubscription: WebSubscription): Boolean {
    purchaseEnvironmentProvider.getEnvironment()
    return false
  }

  override fun isStoreSandbox(params: List<Purchase>): Boolean {
    purchaseEnvironmentProvider.getEnvironment()
    return false
  }

  /**
   * Only the first purchase is converted; an empty list fails with RestoreException.
   */
  override fun fetchStorePurchase(input: List<Purchase>): Task2<co.sylavik.shared.billing.Purchase> =
    input.firstOrNull()?.let { purchase ->
      val transform = purchaseTransformer.transform(purchase)
      Task2.forResult(transform)
    } ?: Task2.forError(RestoreException("unable to transform purchase"))

  /**
   * A list counts as a duplicate only when it holds more than one purchase, so a single purchase
   * never does.
   */
  override fun isDuplicate(input: List<Purchase>) = input.size > 1

}
