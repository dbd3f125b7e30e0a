/*
 * Queries the store's purchases and hands them, with the possibly null listener, to a
 * DispatchCallback whose task is chained only on success. The outcome of that chain goes to
 * subscribe, whose two handlers wrap the same listener and differ only by the numbers 10 and 11.
 */
package app.tasks2

import app.dispatch5.CallbackAdapter
import app.dispatch5.CallbackDispatcher
import app.purchase.UserSettings
import callbacks.Consumer2
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.FunctionApi
import com.android.billingclient.api.Purchase
import tasks.Continuation
import tasks.Task

class PurchaseCancelManager(
    private val inventoryManager: InventoryManager,
    @JvmField val sphereConfig: UserSettings,
    @JvmField val functionApi: FunctionApi,
) {

    fun cancelExistingSubscription(listener: ActionListener?) {
        Ln.d(TAG, "cancelExistingSubscription")
        // The listener may be null; it is passed unchanged to all three handlers built here.
        inventoryManager.queryPurchases()
            .onSuccessTask(DispatchCallback(0, listener, this) as Continuation<List<Purchase>, Task<Any?>>)
            .subscribe(
                CallbackDispatcher(listener, 10) as Consumer2<Any?>,
                CallbackAdapter(listener, 11),
            )
    }

    companion object {
        private const val TAG = "PurchaseCancelManager"
    }
}
