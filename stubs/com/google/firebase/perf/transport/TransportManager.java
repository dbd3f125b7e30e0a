// Stand-in for firebase-perf's TransportManager (not served): the sender of perf events; there is
// no backend, so it only exists to be handed to the traces.
package com.google.firebase.perf.transport;

public class TransportManager {

    private static final TransportManager INSTANCE = new TransportManager();

    public static TransportManager getInstance() {
        return INSTANCE;
    }
}
