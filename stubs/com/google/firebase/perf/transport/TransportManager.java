// Stand-in for firebase-perf's TransportManager (not served): the sender of perf events; there is
// no backend, so it only exists to be handed to the traces.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;

public class TransportManager {

    private static final TransportManager INSTANCE = new TransportManager();

    public static TransportManager getInstance() {
        return INSTANCE;
    }

    /** Sends a gauge metric; there is no backend, so nothing is sent. */
    public void log(GaugeMetric gaugeMetric, ApplicationProcessState appState) {
    }

    /** Sends a network request metric; there is no backend, so nothing is sent. */
    public void log(NetworkRequestMetric networkRequestMetric, ApplicationProcessState appState) {
    }
}
