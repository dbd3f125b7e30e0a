/*
 * Fans camera session state events out to a list of session callbacks, or adapts them to a camera2
 * CameraCaptureSession.StateCallback. The composite copies the given callbacks at construction and
 * passes each event to each one in list order. The nested adapter converts each session to a
 * CameraCaptureSession through getConfig().toCameraCaptureSession() before forwarding it. onIdle
 * becomes onCaptureQueueEmpty, and onSessionFinished is not forwarded.
 */
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.CameraCaptureSessionStateCallbacks;

/**
 * Forwards every session state event to each wrapped callback, in list order.
 */
public final class CompositeSessionCallback
        extends CaptureSession.StateCallback {
    /**
     * Holds its own copy of the references, so later changes to the constructor's list have no
     * effect. Adding to this public list does affect later events.
     */
    public final ArrayList<CaptureSession.StateCallback> callbacks = new ArrayList<>();

    /**
     * The list must be non-null, because addAll throws NullPointerException on null.
     */
    public CompositeSessionCallback(List<CaptureSession.StateCallback> stateCallbacks) {
        callbacks.addAll(stateCallbacks);
    }

    @Override
    public final void onActive(CameraSession session) {
        // An exception thrown by one callback ends the loop, so the callbacks after it miss that
        // event.
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onActive(session);
        }
    }

    @Override
    public final void onIdle(CameraSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onIdle(session);
        }
    }

    @Override
    public final void onClosed(CaptureSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onClosed(session);
        }
    }

    @Override
    public final void onConfigureFailed(CameraSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onConfigureFailed(session);
        }
    }

    @Override
    public final void onConfigured(CameraSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onConfigured(session);
        }
    }

    @Override
    public final void onReady(CaptureSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onReady(session);
        }
    }

    @Override
    public final void onSessionFinished(CaptureSession session) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onSessionFinished(session);
        }
    }

    @Override
    public final void onSurfacePrepared(CameraSession session, Surface surface) {
        for (CaptureSession.StateCallback callback : callbacks) {
            callback.onSurfacePrepared(session, surface);
        }
    }

    /** Adapts session state events to a camera2 {@link CameraCaptureSession.StateCallback}. */
    public static final class SessionStateCallbackAdapter extends CaptureSession.StateCallback {
        /**
         * Built once from the list passed to the constructor; every event goes through this single
         * callback.
         */
        public final CameraCaptureSession.StateCallback stateCallback;

        public SessionStateCallbackAdapter(List<CameraCaptureSession.StateCallback> callbacks) {
            // An empty list gets a no-op callback, a single callback is used directly, and several
            // are combined.
            stateCallback = CameraCaptureSessionStateCallbacks.createComboCallback(callbacks);
        }

        @Override
        public final void onActive(CameraSession session) {
            // The conversion is repeated on every event rather than cached.
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onActive(captureSession);
        }

        @Override
        public final void onIdle(CameraSession session) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            // camera2's StateCallback has no idle event, so onIdle is reported as an empty capture
            // queue.
            stateCallback.onCaptureQueueEmpty(captureSession);
        }

        @Override
        public final void onClosed(CaptureSession session) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onClosed(captureSession);
        }

        @Override
        public final void onConfigureFailed(CameraSession session) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onConfigureFailed(captureSession);
        }

        @Override
        public final void onConfigured(CameraSession session) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onConfigured(captureSession);
        }

        @Override
        public final void onReady(CaptureSession session) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onReady(captureSession);
        }

        /**
         * camera2's StateCallback has no matching event, so there is nothing to forward.
         */
        @Override
        public final void onSessionFinished(CaptureSession session) {
            // Intentionally empty.
        }

        @Override
        public final void onSurfacePrepared(CameraSession session, Surface surface) {
            CameraCaptureSession captureSession = session.getConfig().toCameraCaptureSession();
            stateCallback.onSurfacePrepared(captureSession, surface);
        }
    }
}
