package app.tasks2

import app.util.suspendTask
import co.sylavik.shared.Ln
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tasks.Task as Task2

/**
 * Keeps the connection to the store's billing client. Calls made while it is not connected are
 * queued, the connection is started, and the queue runs once setup has finished.
 */
class AndroidBilling(
    val billingClient: BillingClient,
    private val scope: CoroutineScope,
) : BillingClientStateListener {

    private val lock = Any()
    private var pending: MutableList<suspend () -> Unit>? = null
    private var connecting = false

    /** The response code of the last setup; SERVICE_UNAVAILABLE until a setup has finished. */
    @Volatile
    private var setupResponseCode = BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE

    fun isReady(): Boolean = billingClient.isReady()

    fun isServiceUnavailable(): Boolean =
        setupResponseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
            setupResponseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE

    /** Runs block with the connected client, connecting first when needed. */
    suspend fun <T> call(block: suspend BillingClient.() -> T): T {
        if (billingClient.isReady()) {
            return block(billingClient)
        }
        return suspendCancellableCoroutine { continuation ->
            enqueue(BillingCallContinuation(continuation, block, this))
        }
    }

    /** Runs block in the background and gives its result as a task. */
    fun <T> launch(block: suspend BillingClient.() -> T): Task2<T> =
        suspendTask { call(BillingCallTaskCoroutine(block)) }

    /** Runs block without waiting for it. */
    fun execute(block: suspend BillingClient.() -> Unit) {
        scope.launch {
            try {
                call(block)
            } catch (e: Exception) {
                Ln.e(TAG, e, "Billing call failed")
            }
        }
    }

    private fun enqueue(callback: suspend () -> Unit) {
        val startConnection: Boolean
        synchronized(lock) {
            val list = pending ?: ArrayList<suspend () -> Unit>().also { pending = it }
            list.add(callback)
            startConnection = !connecting
            connecting = true
        }
        if (startConnection) {
            Ln.d(TAG, "startConnection")
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Ln.d(TAG, "onBillingSetupFinished: " + billingResult.responseCode)
        setupResponseCode = billingResult.responseCode
        val holder = Ref.ObjectRef<List<suspend () -> Unit>?>()
        synchronized(lock) {
            holder.element = pending
            pending = null
            connecting = false
        }
        scope.launch(block = DispatchConnectingFinishedCoroutine(holder))
    }

    override fun onBillingServiceDisconnected() {
        Ln.d(TAG, "onBillingServiceDisconnected")
        synchronized(lock) {
            connecting = false
        }
    }

    companion object {
        private const val TAG = "AndroidBilling"
    }
}
