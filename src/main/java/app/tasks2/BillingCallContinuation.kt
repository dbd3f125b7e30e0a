package app.tasks2

import com.android.billingclient.api.BillingClient
import kotlin.coroutines.Continuation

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
        // A failure of block resumes the caller with it, so the waiting call does not hang.
        continuation.resumeWith(runCatching { block(client) })
    }

}
