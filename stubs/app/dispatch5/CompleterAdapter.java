// Stand-in for the camera-camera2 capture callback of the AE precapture trigger (camera-camera2
// is not served): settles the completer when the submitted request ends.
package app.dispatch5;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterAdapter extends CameraCaptureCallback {
    private final CallbackToFutureAdapter.Completer completer;

    public CompleterAdapter(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureResult cameraCaptureResult) {
        completer.set(null);
    }

    @Override
    public void onCaptureFailed(CameraCaptureFailure failure) {
        completer.setException(new IllegalStateException("Capture request failed: " + failure));
    }

    @Override
    public void onCaptureCancelled() {
        completer.setException(new CameraControl.OperationCanceledException("Camera is closed"));
    }
}
