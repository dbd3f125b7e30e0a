package app.tasks2

import app.purchase.SkuPrefixMatcher
import app.purchase.SubscriptionKeys
import app.util.suspendTask
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import extensions.isSuccess
import kotlinx.coroutines.CompletableDeferred
import purchases.originalSku
import tasks.Task as Task2

/**
 * What the store knows: the user's purchases and the store's product details. Everything is
 * asked of the store through [androidBilling]; nothing is kept but the initialized flag.
 */
class InventoryManager(
    private val androidBilling: AndroidBilling,
    private val skuPrefixMatcher: SkuPrefixMatcher,
    private val subscriptionKeys: SubscriptionKeys,
) : co.sylavik.shared.billing.BillingClient.Callbacks {

    /** Set once the purchases were first read from the store. */
    @Volatile
    @JvmField
    var initialized: Boolean = false

    fun buildRequest(skus: List<String>, productType: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                skus.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()

    /** Details of the given products: subscriptions first, in-app products when none is one. */
    suspend fun fetchProductDetails(skus: List<String>): ProductDetailsResult {
        val subs = androidBilling.call(SubsProductDetailsFetch(this, skus))
        if (!subs.productDetailsList.isNullOrEmpty() || !subs.billingResult.isSuccess()) {
            return subs
        }
        return androidBilling.call(ProductDetailsInAppFetch(this, skus))
    }

    /** The user's purchases in the store, subscriptions and in-app products. */
    fun queryPurchases(): Task2<List<Purchase>> = suspendTask {
        val purchases = ArrayList<Purchase>()
        purchases.addAll(queryPurchases(BillingClient.ProductType.SUBS))
        purchases.addAll(queryPurchases(BillingClient.ProductType.INAPP))
        initialized = true
        purchases
    }

    private suspend fun queryPurchases(productType: String): List<Purchase> =
        androidBilling.call {
            val deferred = CompletableDeferred<List<Purchase>>()
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            queryPurchasesAsync(params) { billingResult, purchases ->
                if (billingResult.isSuccess()) {
                    deferred.complete(purchases)
                } else {
                    deferred.completeExceptionally(
                        Exception("Cannot query $productType purchases: " + billingResult.responseCode + " " + billingResult.debugMessage)
                    )
                }
            }
            deferred.await()
        }

    /** Reads the purchases again; the task ends when they are read. */
    fun refresh(): Task2<List<Purchase>> = queryPurchases()

    /** The purchases of the given products that the user owns. */
    fun queryOwned(productIds: List<String>): Task2<List<Purchase>> =
        queryPurchases().onSuccess { task -> task.result.filter { productIds.contains(it.originalSku) } }

    /** Every owned purchase by its product id. */
    fun queryAllOwned(): Task2<Map<String, Purchase>> =
        queryPurchases().onSuccess { task -> task.result.associateBy { it.originalSku } }

    fun load(): Task2<Map<String, Purchase>> = queryAllOwned()

    /** The store's products among productIds; the store gives no prices here, so none are set. */
    override fun getProducts(productIds: List<String>): Task2<List<Product>> = suspendTask {
        val result = fetchProductDetails(productIds)
        if (!result.billingResult.isSuccess()) {
            Ln.w(TAG, "Product details query failed: %s", result.billingResult.debugMessage)
        }
        (result.productDetailsList ?: emptyList<ProductDetails>()).map { details ->
            val builder = Product.ProductBuilder()
            builder.productId = details.productId
            Product(builder)
        }
    }

    companion object {
        private const val TAG = "InventoryManager"
    }
}
