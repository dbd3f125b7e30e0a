package app.perf;

import com.google.firebase.perf.session.SessionManager;

/** Session listener for performance monitoring. */
public final class SessionListener
    implements ha0.b_2 {

    @Override
    public final ha0.b_2.a_2 c() {
        return ha0.b_2.a_2.PERFORMANCE;
    }

    @Override
    public final boolean b() {
        return false;
    }

    /**
     * Each update replaces the perf session with one built from the new details.
     */
    @Override
    public final void a(ha0.b_2.b_3 sessionDetails) {
        y90.a_2 session = y90.a_2.e(sessionDetails.a);

        // Tells Performance Monitoring about the session.
        SessionManager.getInstance().updatePerfSession(session);
    }
}
