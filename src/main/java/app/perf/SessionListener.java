/*
 * Subscribes Performance Monitoring to Firebase session changes, turning each new session id into
 * a PerfSession for the session manager.
 */
package app.perf;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.sessions.api.SessionSubscriber;

/** Session listener for performance monitoring. */
public final class SessionListener
    implements SessionSubscriber {

    @Override
    public final SessionSubscriber.Name getSessionSubscriberName() {
        return SessionSubscriber.Name.PERFORMANCE;
    }

    @Override
    public final boolean isDataCollectionEnabled() {
        // Returns false in every case, so this subscriber reports data collection as disabled.
        return false;
    }

    @Override
    public final void onSessionChanged(SessionSubscriber.SessionDetails sessionDetails) {
        PerfSession session = PerfSession.createWithId(sessionDetails.getSessionId());

        // Tells Performance Monitoring about the session.
        SessionManager.getInstance().updatePerfSession(session);
    }
}
