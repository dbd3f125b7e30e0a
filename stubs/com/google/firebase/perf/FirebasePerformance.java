// Stand-in for firebase-perf's FirebasePerformance (not served): hands out traces. Nothing is
// sent anywhere; traces only keep their own timings, attributes and metrics.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
