// Stand-in for CameraX's CameraCaptureCallback (androidx.camera is not served): hears how a
// capture request ended. Only the failure and cancel callbacks are named by the app.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {

    public void onCaptureFailed(CameraCaptureFailure failure) {
    }

    public void onCaptureCancelled() {
    }
}
