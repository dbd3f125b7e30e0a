/*
 * Turns camera capture callbacks into the outcome of a future. A completed capture sets the
 * capture result as the value, a cancelled capture fails the future with
 * OperationCanceledException, and a failed capture fails it with CameraControlException. Each
 * callback checks for a completer first, so with a null one every callback does nothing.
 */
package app.dispatch5;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCallbackAdapter extends CameraCaptureCallback {

    /**
     * Completer of the future; by the future adapter's contract, once the future is complete,
     * later set or setException calls have no effect.
     */
    public final CallbackToFutureAdapter.Completer callback;

    public CaptureCallbackAdapter() {
        this.callback = null;
    }

    @Override
    public final void onCaptureCancelled() {
        if (callback != null) {
            final CallbackToFutureAdapter.Completer completer = callback;
            // Cancellation is reported as a failure whose message says the camera is closed, not
            // as a cancelled future.
            final Throwable err = new CameraControl.OperationCanceledException("Camera is closed");
            completer.setException(err);
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureResult result) {
        if (callback != null) {
            final CallbackToFutureAdapter.Completer completer = callback;
            final CameraCaptureResult outcome = result;
            // The capture result itself becomes the future's value.
            completer.set(outcome);
        }
    }

    @Override
    public final void onCaptureFailed(CameraCaptureFailure reason) {
        if (callback != null) {
            final CallbackToFutureAdapter.Completer errorHandler = callback;
            // The failure reason is not passed on; callers see only a CameraControlException.
            final Throwable throwable = new CameraControlInternal.CameraControlException();
            errorHandler.setException(throwable);
        }
    }
}
