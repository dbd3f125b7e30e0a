// Stand-in for firebase-sessions' SessionSubscriber (not served): an SDK told of each new app
// session by FirebaseSessions.
package com.google.firebase.sessions.api;

public interface SessionSubscriber {

    Name getSessionSubscriberName();

    boolean isDataCollectionEnabled();

    void onSessionChanged(SessionDetails sessionDetails);

    /** The SDKs that subscribe to sessions. */
    enum Name {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    /** The id of the new session. */
    final class SessionDetails {
        private final String sessionId;

        public SessionDetails(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
