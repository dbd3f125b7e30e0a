// Stand-in for camera-camera2's CameraCaptureSessionCompat wrappers (camera-camera2 is not
// served): the capture callback that the wrapper hands each event to on its executor.
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessions {

    private CaptureSessions() {
    }

    public static final class CaptureCallbackHolder {
        public final CameraCaptureSession.CaptureCallback callback;

        public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
            this.callback = callback;
        }
    }
}
