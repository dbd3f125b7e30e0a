/*
 * Cold-start callback that obtains the FirebasePerformance instance when the app cold starts.
 */
package app.perf;

public final class ForegroundListener implements
    com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {

    @Override
    public final void onAppColdStart() {
        com.google.firebase.perf.FirebasePerformance.getInstance();
    }
}
