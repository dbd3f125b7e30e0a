// Stand-in for firebase-perf's ApplicationProcessState proto enum (not served): the app state a
// metric was taken in.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}
