// Stand-in for firebase-perf's Clock (not served): hands out timers started now.
package com.google.firebase.perf.util;

public class Clock {

    public Timer getTime() {
        return new Timer();
    }
}
