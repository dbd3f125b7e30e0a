// Stand-in for camera-camera2's CameraCaptureSessionCompat (camera-camera2 is not served): the
// platform capture session a synchronized capture session wraps. This device has no camera, so
// the wrapped session is null until one is configured.
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraConfig {
    public final CameraCaptureSession captureSession;

    public CameraConfig(CameraCaptureSession captureSession) {
        this.captureSession = captureSession;
    }

    public CameraCaptureSession toCameraCaptureSession() {
        return captureSession;
    }
}
