/*
 * Fetches subscription product details for the given SKUs by building a SUBS request and waiting
 * on a CompletableDeferred that the billing client's callback completes.
 */
package app.tasks2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import kotlinx.coroutines.CompletableDeferred

class SubsProductDetailsFetch(
    private val inventoryManager: InventoryManager,
    private val skus: List<String>,
) : suspend (BillingClient) -> ProductDetailsResult {
    override suspend fun invoke(scope: BillingClient): ProductDetailsResult {
        val request = inventoryManager.buildRequest(skus, BillingClient.ProductType.SUBS)
        val deferred = CompletableDeferred<ProductDetailsResult>()
        scope.queryProductDetailsAsync(request) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        // Suspends until that callback delivers the billing result and product list.
        return deferred.await()
    }
}
