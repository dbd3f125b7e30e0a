// Stand-in for firebase-perf's GaugeManager (not served): CPU/memory gauge collection, which has
// no backend here. d(..) is the R8-named "collect gauge metadata" step.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {

    private static final GaugeManager INSTANCE = new GaugeManager();

    public static GaugeManager getInstance() {
        return INSTANCE;
    }

    public static void d(GaugeManager manager, String sessionId, Object applicationProcessState) {
    }
}
