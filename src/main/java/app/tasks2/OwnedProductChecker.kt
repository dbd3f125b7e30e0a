/*
 * Answers entitlement and trial questions about one product by chaining asynchronous store queries
 * from the inventory manager into Boolean tasks. The active-plan check queries owned purchases for
 * just that product, then runs a success continuation and a final continueWith step. The pending
 * check, which the trial check reuses unchanged, queries all owned purchases as a map keyed by
 * String and maps that map to a Boolean.
 */
package app.tasks2

import app.datetime.AppDateTime
import app.datetime.NowSource
import app.purchase.EntitlementChecker
import com.android.billingclient.api.Purchase
import tasks.Continuation
import tasks.ValueHolder
import tasks.Task as Task2
import trial.TrialHandler

class OwnedProductChecker(
    @JvmField val inventoryManager: InventoryManager,
    @JvmField val timeFactory: NowSource,
    private val appDateTime: AppDateTime,
) : EntitlementChecker, TrialHandler.TrialUsageSource {

    override fun hasActivePlan(productId: String): Task2<Boolean?> {
        // One holder is given to both continuations, along with this checker, so both steps see
        // the same instance.
        val completionSource = ValueHolder<Any?>()
        val list = listOf(productId)
        val task = inventoryManager.queryOwned(list)
            .onSuccessTask(DispatchCallback(1, completionSource, this) as Continuation<List<Purchase>, Task2<Any?>>)
            .continueWith(TaskDispatcher(productId, completionSource, this) as Continuation<Any?, Boolean?>)
        return task
    }

    override fun hasPendingPlan(productId: String): Task2<Boolean> {
        val task = inventoryManager.queryAllOwned()
            .continueWith(ProductOwnedContinuation(productId, 0) as Continuation<Map<String, Purchase>, Boolean>)
        return task
    }

    /** A trial counts as used once the store holds a purchase of the product: the owned check. */
    override fun hasUsedTrial(productId: String): Task2<Boolean> = hasPendingPlan(productId)
}
