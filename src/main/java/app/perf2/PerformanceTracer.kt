/*
 * Turns sink calls into Firebase Performance traces keyed by event name: logWarning creates,
 * stores and starts a trace, logEvent adds an attribute to it, and logInfo removes and stops it.
 */
package app.perf2

import app.logging3.EventSink
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PerformanceTracer : EventSink {
    val traces: MutableMap<String, Trace> = LinkedHashMap()

    override fun logInfo(event: String) {
        // Since the entry is removed, a second logInfo for the same name finds nothing and stops
        // nothing.
        synchronized(this) { traces.remove(event) }?.stop()
    }

    override fun logEvent(type: String, key: String, value: String) {
        synchronized(this) { traces[type] }?.putAttribute(key, value)
    }

    override fun logWarning(event: String) {
        FirebasePerformance.getInstance().newTrace(event).apply {
            synchronized(this@PerformanceTracer) {
                traces.put(event, this@apply)
            }
            start()
        }
    }
}
