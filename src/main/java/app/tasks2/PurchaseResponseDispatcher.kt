/*
 * Passes each purchase update to every registered listener while holding the lock, or to fallback
 * when none is registered.
 */
package app.tasks2

import co.sylavik.shared.Ln
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PurchaseResponseDispatcher : PurchasesUpdatedListener {
    val lock = ReentrantLock()
    /**
     * Registered listeners keyed by Any; reads here happen under lock, so changes elsewhere should
     * take it too.
     */
    val listeners = mutableMapOf<Any, PurchasesUpdatedListener>()
    /**
     * Must be set before any update arrives with no listeners registered, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fallback: PurchasesUpdatedListener

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Listeners run with the lock held; being reentrant, a listener on the same thread can
        // take it again.
        lock.withLock {
            if (listeners.isEmpty()) {
                val textInfo = "Received onPurchasesUpdated but no callback is registered: ${billingResult.responseCode}. "
                Ln.i(TAG, textInfo)
                fallback.onPurchasesUpdated(billingResult, purchases)
            } else {
                for (listener in listeners.values) {
                    listener.onPurchasesUpdated(billingResult, purchases)
                }
            }
        }
    }

    companion object {
        private const val TAG = "PurchaseRequestListener"
    }
}
