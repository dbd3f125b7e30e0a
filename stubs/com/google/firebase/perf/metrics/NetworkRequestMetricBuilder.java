// Stand-in for firebase-perf's NetworkRequestMetricBuilder (not served): holds the values set on
// it; the metric it would send has no backend.
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {

    private long timeToResponseCompletedMicros;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }
}
