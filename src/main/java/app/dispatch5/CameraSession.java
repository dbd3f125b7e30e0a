// Stand-in for camera-camera2's SynchronizedCaptureSessionBaseImpl (camera-camera2 is not served):
// a capture session opened on a camera device, its state callback and executor. This device has
// no camera, so no session is ever configured and every request on it fails as on an unopened
// session.
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.google.common.util.concurrent.Futures;

import androidx.camera.core.impl.DeferrableSurface;

import app.session.RequestGroup;
import app.tasks.CameraConfig;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CameraSession implements CaptureSession {

    public final Object lock = new Object();
    public final Executor executor;
    public CaptureSession.StateCallback callback;
    public CameraConfig captureSessionCompat;
    // The surfaces held while a session is being opened on them.
    public List heldSurfaces;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer openCaptureSessionCompleter;

    public CameraSession(Executor executor) {
        this.executor = executor;
    }

    private CameraConfig opened() {
        if (captureSessionCompat == null) {
            throw new NullPointerException("Need to call openCaptureSession before using this API.");
        }
        return captureSessionCompat;
    }

    /** Lets go of the surfaces held for opening. */
    public void releaseSurfaces() {
        synchronized (lock) {
            heldSurfaces = null;
        }
    }

    /** Opens a capture session on the device; this device has no camera, so opening fails. */
    public ListenableFuture<Void> open(CameraDevice cameraDevice, RequestGroup sessionConfiguration,
                                       List<DeferrableSurface> deferrableSurfaces) {
        return Futures.immediateFailedFuture(
                new IllegalStateException("No camera device to open a capture session on."));
    }

    @Override
    public CameraSession getSession() {
        return this;
    }

    @Override
    public CameraDevice getDevice() {
        return opened().toCameraCaptureSession().getDevice();
    }

    @Override
    public void stopRepeating() throws android.hardware.camera2.CameraAccessException {
        opened().toCameraCaptureSession().stopRepeating();
    }

    @Override
    public void abortCaptures() {
        try {
            opened().toCameraCaptureSession().abortCaptures();
        } catch (android.hardware.camera2.CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        opened().toCameraCaptureSession().close();
    }

    @Override
    public int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback listener)
            throws android.hardware.camera2.CameraAccessException {
        return opened().toCameraCaptureSession().capture(request, listener, null);
    }

    @Override
    public int captureBurst(ArrayList list, CameraCaptureSession.CaptureCallback listener)
            throws android.hardware.camera2.CameraAccessException {
        return opened().toCameraCaptureSession().captureBurst(list, listener, null);
    }

    @Override
    public CameraConfig getConfig() {
        return opened();
    }

    @Override
    public ListenableFuture<Void> release() {
        return Futures.immediateFuture(null);
    }
}
