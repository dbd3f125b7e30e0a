/*
 * Fetches in-app product details for the given SKUs by building an INAPP request and turning the
 * billing client's callback into a suspend call through a CompletableDeferred.
 */
package app.tasks2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsInAppFetch(
    private val inventoryManager: InventoryManager,
    private val skus: List<String>,
) : suspend (BillingClient) -> ProductDetailsResult {
    override suspend fun invoke(scope: BillingClient): ProductDetailsResult {
        val request = inventoryManager.buildRequest(skus, BillingClient.ProductType.INAPP)
        val deferred = CompletableDeferred<ProductDetailsResult>()
        scope.queryProductDetailsAsync(request) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        // Suspends until the callback above completes the deferred with the billing result and
        // product list.
        return deferred.await()
    }
}
