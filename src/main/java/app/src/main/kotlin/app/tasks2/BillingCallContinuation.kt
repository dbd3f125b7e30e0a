package app.tasks2

import com.android.billingclient.api.BillingClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingCallContinuation<T>(
    private val continuation: Continuation<T>,
    private val block: suspend BillingClient.() -> T,
    private val androidBilling: AndroidBilling,
) : suspend () -> Unit {
    /**
     * The client is read from androidBilling on each call, not captured when this object is built.
     */
    override suspend fun invoke() {
        val client = androidBilling.billingClient
        // If block throws, the exception leaves invoke and continuation is never resumed.
        val value = block(client)
        continuation.resume(value)
    }

}
