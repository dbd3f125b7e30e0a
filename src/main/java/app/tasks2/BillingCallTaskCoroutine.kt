package app.tasks2

import com.android.billingclient.api.BillingClient

/** Runs [block] with the billing client as receiver.
 * @property block function to be called.
 */
class BillingCallTaskCoroutine<T>(
    private val block: suspend BillingClient.() -> T,
) : suspend (BillingClient) -> T {

    /**
     * Forwards the receiver unchanged to block and returns its result.
     */
    override suspend fun invoke(scope: BillingClient): T = block(scope)
}
