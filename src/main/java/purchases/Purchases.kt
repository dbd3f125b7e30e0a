@file:JvmName("PurchasesKt")

package purchases

import com.android.billingclient.api.Purchase

/** The product a store purchase is for: the first of its products. */
val Purchase.originalSku: String
    get() = products[0]
