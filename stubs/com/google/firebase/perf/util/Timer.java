// Stand-in for firebase-perf's Timer (not served): measures elapsed time from its creation.
package com.google.firebase.perf.util;

public class Timer {

    private final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
