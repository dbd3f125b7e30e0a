package app.perf2

import app.logging3.EventSink
import app.perf.PurchaseManager
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import timing.TraceClock
import tracing.Defaults

/**
 * Running traces keyed by event name. The lock guards only the map; stop() and putAttribute() run
 * outside it.
 */
class PerformanceTracer : EventSink {
    val traces: MutableMap<String, Trace> = LinkedHashMap()

    override fun logInfo(event: String) {
        synchronized(this) { traces.remove(event) }?.stop()
    }

    override fun logEvent(type: String, key: String, value: String) {
        synchronized(this) { traces[type] }?.putAttribute(key, value)
    }

    override fun logWarning(event: String) {
        PurchaseManager.getInstance()
        val options = Defaults.instance
        Trace(event, options, TraceClock(7), r90.a_2.a(), GaugeManager.getInstance()).apply {
            synchronized(this@PerformanceTracer) {
                // Stored before start(), so a logInfo for this name on another thread can already
                // find it.
                traces.put(event, this@apply)
            }
            start()
        }
    }
}
