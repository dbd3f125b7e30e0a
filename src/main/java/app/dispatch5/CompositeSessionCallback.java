package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.dispatch5.c2_2;
import app.dispatch5.f2_2;
import app.dispatch5.r0_2;
import app.dispatch5.s0_2;

/**
 * Forwards every session state event to each wrapped callback, in list order.
 */
public final class CompositeSessionCallback
        extends c2_2.a_2 {
    /**
     * The given list is copied at construction, so later changes to it are not seen here.
     */
    public final ArrayList<c2_2.a_2> callbacks = new ArrayList<>();

    public CompositeSessionCallback(List<c2_2.a_2> stateCallbacks) {
        callbacks.addAll(stateCallbacks);
    }

    @Override
    public final void k(f2_2 session) {
        // Callbacks run in list order; an exception from one stops the rest.
        for (c2_2.a_2 callback : callbacks) {
            callback.k(session);
        }
    }

    @Override
    public final void l(f2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.l(session);
        }
    }

    @Override
    public final void m(c2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.m(session);
        }
    }

    @Override
    public final void n(c2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.n(session);
        }
    }

    @Override
    public final void o(f2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.o(session);
        }
    }

    @Override
    public final void p(f2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.p(session);
        }
    }

    @Override
    public final void q(c2_2 session) {
        for (c2_2.a_2 callback : callbacks) {
            callback.q(session);
        }
    }

    @Override
    public final void r(f2_2 session, Surface surface) {
        for (c2_2.a_2 callback : callbacks) {
            callback.r(session, surface);
        }
    }

    /** Adapts session state events to a camera2 {@link CameraCaptureSession.StateCallback}. */
    public static final class SessionStateCallbackAdapter extends c2_2.a_2 {
        public final CameraCaptureSession.StateCallback stateCallback;

        public SessionStateCallbackAdapter(List<CameraCaptureSession.StateCallback> callbacks) {
            // An empty list gets an s0_2, a single callback is used directly, and several are
            // combined in an r0_2.
            stateCallback = callbacks.isEmpty() ? new s0_2()
                    : callbacks.size() == 1 ? callbacks.get(0) : new r0_2(callbacks);
        }

        @Override
        public final void k(f2_2 session) {
            // Each event is passed on with the CameraCaptureSession that the session wraps.
            CameraCaptureSession captureSession = session.h().a.a;
            stateCallback.onActive(captureSession);
        }

        @Override
        public final void l(f2_2 session) {
            CameraCaptureSession captureSession = session.h().a.a;
            v.d_2.b(stateCallback, captureSession);
        }

        @Override
        public final void m(c2_2 session) {
            CameraCaptureSession captureSession = session.h().a.a;
            stateCallback.onClosed(captureSession);
        }

        @Override
        public final void n(c2_2 session) {
            CameraCaptureSession captureSession = session.h().a.a;
            stateCallback.onConfigureFailed(captureSession);
        }

        @Override
        public final void o(f2_2 session) {
            CameraCaptureSession captureSession = session.h().a.a;
            stateCallback.onConfigured(captureSession);
        }

        @Override
        public final void p(f2_2 session) {
            CameraCaptureSession captureSession = session.h().a.a;
            stateCallback.onReady(captureSession);
        }

        @Override
        public final void q(c2_2 session) {
            // Intentionally empty.
        }

        @Override
        public final void r(f2_2 session, Surface surface) {
            CameraCaptureSession captureSession = session.h().a.a;
            v.b_2.a(stateCallback, captureSession, surface);
        }
    }
}
