/*
 * Records a Firebase Performance trace for each operation, running from its start callback to its
 * success or failure callback. Open traces sit in a map keyed by a name built from the operation's
 * class, plus the content id for the two sync types. The map is accessed only inside blocks
 * synchronized on this instance. On finish, the trace is removed, tagged with result, attempt
 * number and status, then stopped.
 */
package app.operation.tracing

import co.sylavik.shared.operation.DailySyncOperation
import co.sylavik.shared.operation.InitialSyncOperation
import co.sylavik.shared.operation.base.Operation
import co.sylavik.shared.operation.base.OperationListener
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class OperationPerformanceTracer : OperationListener {

    /**
     * A second start under the same name replaces the stored trace, and only the later trace gets
     * stopped.
     */
    private val activeTraces = mutableMapOf<String, Trace>()

    override fun onStart(operation: Operation) {
        val traceName = traceNameFor(operation)
        val trace = FirebasePerformance.getInstance().newTrace(traceName)

        synchronized(this) {
            activeTraces[traceName] = trace
        }
        // A finish callback with no stored entry gets null and records nothing.
        trace.start()
    }

    override fun onSuccess(operation: Operation) {
        val traceName = traceNameFor(operation)
        val trace = synchronized(this) { activeTraces.remove(traceName) }
        trace?.run {
            putMetric("result", 1)
            putMetric("retry_number", operation.attemptNumber.toLong())
            putAttribute("status", "success")
            stop()
        }
    }

    override fun onFailure(
        operation: Operation,
        exception: Exception,
        willRetry: Boolean
    ) {
        val traceName = traceNameFor(operation)
        val trace = synchronized(this) { activeTraces.remove(traceName) }
        val retryNumber = operation.attemptNumber.toLong()

        trace?.run {
            putMetric("result", 0)
            putMetric("retry_number", retryNumber)
            putAttribute("status", if (willRetry) "failed" else "failed_no_retry")
            stop()
        }
    }

    companion object {
        /**
         * If an InitialSyncOperation's content id is 42, the name is
         * operation_InitialSyncOperation_42; other types get only the class-name part.
         */
        private fun traceNameFor(operation: Operation): String {
            val base = "operation_" + operation.javaClass.simpleName
            when (operation) {
                is InitialSyncOperation -> {
                    return base + "_" + operation.getContentId()
                }
                is DailySyncOperation -> {
                    return base + "_" + operation.getContentId()
                }
                else -> {
                    return base
                }
            }
        }
    }
}
