package app.dispatch5;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;

import camerainternal.CaptureCallback;
import camerainternal.CaptureOutcome;
import futures.FutureAdapter;
import support.CameraFailure;

/**
 * Bridges capture callbacks to a completer. The only constructor sets callback to null, so every
 * callback on an instance built this way returns without acting.
 */
public final class CaptureCallbackAdapter extends CaptureCallback {

    public final FutureAdapter.Completion callback;

    public CaptureCallbackAdapter() {
        this.callback = null;
    }

    @Override
    public final void onCaptureCancelled() {
        if (callback != null) {
            final FutureAdapter.Completion completer = callback;
            // Cancellation fails the future with OperationCanceledException, failure with
            // CameraControlException, and completion passes the outcome through.
            final Throwable err = new CameraControl.OperationCanceledException("Camera is closed");
            completer.fail(err);
        }
    }

    @Override
    public final void onCaptureCompleted(CaptureOutcome result) {
        if (callback != null) {
            final FutureAdapter.Completion completer = callback;
            final CaptureOutcome outcome = result;
            completer.complete(outcome);
        }
    }

    @Override
    public final void onCaptureFailed(CameraFailure reason) {
        if (callback != null) {
            final FutureAdapter.Completion errorHandler = callback;
            final Throwable throwable = new CameraControlInternal.CameraControlException();
            errorHandler.fail(throwable);
        }
    }
}
