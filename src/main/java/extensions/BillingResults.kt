@file:JvmName("BillingResultsKt")

package extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** Whether the store answered OK. */
fun BillingResult.isSuccess(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
