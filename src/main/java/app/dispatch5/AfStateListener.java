/*
 * Checks each capture result for the expected autofocus mode and for a session update that
 * Camera2CameraControlImpl.isSessionUpdated accepts for startTime. On the first such result it
 * completes the controller's pending AF-mode future.
 */
package app.dispatch5;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AfStateListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final long startTime;
    public final FocusMeteringController session;
    public final int expectedAfMode;

    public AfStateListener(FocusMeteringController session, int mode, long limit) {
        this.session = session;
        this.expectedAfMode = mode;
        this.startTime = limit;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult captureResult) {
        FocusMeteringController session = this.session;
        session.getClass();
        boolean isMatched = false;

        // Returns true only when both checks pass; any other result returns false and completes
        // nothing.
        if (captureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() == this.expectedAfMode &&
                Camera2CameraControlImpl.isSessionUpdated(captureResult, this.startTime)) {
            CallbackToFutureAdapter.Completer<Void> focusCompleter = session.afModeCompletion;
            if (focusCompleter != null) {
                // The completer is cleared after it is set, so a later matching result cannot
                // complete it again.
                focusCompleter.set(null);
                session.afModeCompletion = null;
            }
            isMatched = true;
        }
        return isMatched;
    }
}
