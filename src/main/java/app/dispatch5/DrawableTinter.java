// Stand-in for the platform state callback camera-camera2's SynchronizedCaptureSessionBaseImpl
// builds for a session configuration (camera-camera2 is not served): hands each platform event
// to the session's own state callback, keeping the configured platform session.
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import app.tasks.CameraConfig;

/**
 * Forwards each platform capture-session event to the wrapped CameraSession's own StateCallback,
 * passing the CameraSession in place of the platform session. Before each forward, keep wraps the
 * first platform session it sees in a CameraConfig and stores it on the session, and that stored
 * value is what the session's opened() accessors read. While session.callback is null the events
 * are dropped, but the platform session is still kept.
 */
public final class DrawableTinter extends CameraCaptureSession.StateCallback {
    public final CameraSession session;

    public DrawableTinter(CameraSession session) {
        this.session = session;
    }

    /**
     * Only the first platform session is wrapped; later events never replace it, even if they
     * carry a different session object.
     */
    private void keep(CameraCaptureSession captureSession) {
        if (session.captureSessionCompat == null) {
            session.captureSessionCompat = new CameraConfig(captureSession);
        }
    }

    @Override
    public void onConfigured(CameraCaptureSession captureSession) {
        // keep runs before the callback so that a callback calling getDevice or capture finds
        // captureSessionCompat set instead of hitting the NullPointerException in opened().
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onConfigured(session);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession captureSession) {
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onConfigureFailed(session);
        }
    }

    @Override
    public void onReady(CameraCaptureSession captureSession) {
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onReady(session);
        }
    }

    @Override
    public void onActive(CameraCaptureSession captureSession) {
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onActive(session);
        }
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession captureSession) {
        keep(captureSession);
        if (session.callback != null) {
            // The platform's queue-empty event reaches the session callback as onIdle, not as a
            // method of the same name.
            session.callback.onIdle(session);
        }
    }

    @Override
    public void onClosed(CameraCaptureSession captureSession) {
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onClosed(session);
        }
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession captureSession, Surface surface) {
        keep(captureSession);
        if (session.callback != null) {
            session.callback.onSurfacePrepared(session, surface);
        }
    }
}
