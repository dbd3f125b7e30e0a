package app.tasks2

import co.sylavik.app.billing.AndroidPurchaseManager
import com.android.billingclient.api.ProductDetailsResult

/** Suspend block used by [AndroidPurchaseManager.launchBillingFlow] to fetch the details of [sku].
 *
 */
class LaunchBillingFlowCoroutine(
    private val manager: AndroidPurchaseManager,
    private val sku: String,
) : suspend () -> ProductDetailsResult {
    /**
     * Reads inventoryManager when invoked and fetches details for the single sku only.
     */
    override suspend fun invoke(): ProductDetailsResult {
        val inventory = manager.inventoryManager
        return inventory.fetchProductDetails(listOf(sku))
    }
}
