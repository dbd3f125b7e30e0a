// Stand-in for firebase-perf's PerfSession (not served): a performance session id and the time
// it was made.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

public class PerfSession {

    private final String sessionId;
    private final Timer creationTime = new Timer();

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public static PerfSession createWithId(String sessionId) {
        return new PerfSession(sessionId.replace("-", ""));
    }

    public String sessionId() {
        return sessionId;
    }

    public Timer getTimer() {
        return creationTime;
    }
}
