package app.dispatch5;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import app.tasks.CameraConfig;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

/**
 * A capture session running on a {@link CameraDevice}.
 */
public interface CaptureSession {

    /**
     * Returns the {@link CameraSession} of this capture session.
     */
    CameraSession getSession();

    /**
     * Gets the {@link CameraDevice} used by this capture session.
     */
    CameraDevice getDevice();

    /**
     * Declared to throw CameraAccessException, like capture and captureBurst.
     */
    void stopRepeating() throws CameraAccessException;

    void abortCaptures();

    void close();

    /**
     * Submits a single {@link CaptureRequest}.
     */
    int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException;

    /**
     * Submits a list of {@link CaptureRequest}s.
     */
    int captureBurst(ArrayList list, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException;

    CameraConfig getConfig();

    /**
     * Unlike close, returns a ListenableFuture that completes with no value.
     */
    ListenableFuture<Void> release();

    /**
     * State callbacks of a {@link CaptureSession}; every method does nothing by default.
     */
    public abstract static class StateCallback {

        public void onConfigured(CameraSession session) {

        }

        public void onConfigureFailed(CameraSession session) {

        }

        /**
         * Receives the CaptureSession itself, while onConfigured, onActive, onIdle and
         * onSurfacePrepared receive its CameraSession.
         */
        public void onClosed(CaptureSession captureSession) {

        }

        public void onReady(CaptureSession captureSession) {

        }

        public void onActive(CameraSession session) {

        }

        public void onIdle(CameraSession session) {

        }

        public void onSessionFinished(CaptureSession session) {

        }

        public void onSurfacePrepared(CameraSession session, Surface surface){}
    }
}
