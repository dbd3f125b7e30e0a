// Stand-in for firebase-perf's AppStateMonitor (not served): only its cold-start callback type.
package com.google.firebase.perf.application;

public class AppStateMonitor {

    /** Called once when the app starts cold. */
    public interface AppColdStartCallback {
        void onAppColdStart();
    }
}
