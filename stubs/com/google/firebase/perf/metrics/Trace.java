// Stand-in for firebase-perf's Trace (not served): a named timing with attributes and counters,
// kept in memory only. The 5-argument constructor is the library's internal one (config resolver,
// clock, transport manager, gauge manager), which decompiled callers use; those parts are unused.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;
import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private long startTimeNanos = -1;
    private long endTimeNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public Trace(String name, Object configResolver, Object clock, Object transportManager, GaugeManager gaugeManager) {
        this(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTimeNanos < 0) {
            startTimeNanos = System.nanoTime();
        }
    }

    public synchronized void stop() {
        if (startTimeNanos >= 0 && endTimeNanos < 0) {
            endTimeNanos = System.nanoTime();
        }
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void putMetric(String metricName, long value) {
        counters.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = counters.get(metricName);
        counters.put(metricName, (current != null ? current : 0L) + incrementBy);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = counters.get(metricName);
        return value != null ? value : 0L;
    }
}
