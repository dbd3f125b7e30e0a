// Stand-in for camera-camera2's CaptureCallbackContainer under the name the app's camera2 copy
// uses: a CameraX capture callback that carries a camera2 session capture callback.
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraCaptureCallback;

public final class CaptureCallbackWrapper extends CameraCaptureCallback {

    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback captureCallback) {
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }

    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return this.captureCallback;
    }
}
