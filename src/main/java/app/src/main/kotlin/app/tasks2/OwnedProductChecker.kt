package app.tasks2

import app.datetime.AppDateTime
import app.datetime.NowSource
import app.purchase.EntitlementChecker
import tasks.Task as Task2
import tasks.TaskCompletionSource as TaskCompletionSource2

class OwnedProductChecker(
    private val inventoryManager: InventoryManager,
    private val timeFactory: NowSource,
    private val appDateTime: AppDateTime,
) : EntitlementChecker {

    /**
     * Checks ownership of this one product. The caller gets the task returned by continueWith,
     * which TaskDispatcher runs whether or not the earlier steps succeeded.
     */
    override fun hasActivePlan(productId: String): Task2<Boolean?> {
        val completionSource = TaskCompletionSource2<Boolean?>()
        val list = listOf(productId)
        val task = inventoryManager.queryOwned(list)
            .onSuccessTask(DispatchCallback(1, completionSource, this))
            .continueWith(TaskDispatcher(productId, completionSource, this))
        return task
    }

    /**
     * Queries every owned purchase rather than just productId, and leaves ProductOwnedContinuation
     * to decide the answer.
     */
    override fun hasPendingPlan(productId: String): Task2<Boolean> {
        val task = inventoryManager.queryAllOwned()
            .continueWith(ProductOwnedContinuation(productId, 0))
        return task
    }
}
