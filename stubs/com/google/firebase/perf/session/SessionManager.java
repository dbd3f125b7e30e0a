// Stand-in for firebase-perf's SessionManager (not served): holds the current perf session;
// gauge collection has no backend to feed.
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private volatile Object perfSession;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void initializeGaugeCollection() {
    }

    public void updatePerfSession(Object session) {
        perfSession = session;
    }
}
