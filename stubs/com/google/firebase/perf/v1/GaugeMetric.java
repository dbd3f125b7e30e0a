// Stand-in for firebase-perf's GaugeMetric proto (not served): a CPU/memory gauge sample.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
