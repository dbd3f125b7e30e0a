/*
 * Completes a pending options update once the camera reports a result for a request that carries
 * it. The request tag is read as a TagMap and its "Camera2CameraControl" entry is compared with
 * the hash code of the state's current completer. On a match the completer is cleared and set to
 * success.
 */
package app.runtime;

import android.hardware.camera2.TotalCaptureResult;

import app.callbacks.TagMap;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.dispatch5.Camera2CameraControlImpl;

public final class CaptureResultListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2ControlState state;

    public CaptureResultListener(Camera2ControlState state) {
        this.state = state;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        CallbackToFutureAdapter.Completer<Void> completer = null;
        Camera2ControlState state = this.state;
        Object obj;
        // With no pending completer there is nothing to match, so the tag is never read.
        if (state.completer != null) {
            obj = result.getRequest().getTag();
            if ((obj instanceof TagMap)) {
                Integer integer = (Integer) ((TagMap) obj).get("Camera2CameraControl");
                // Example: getCameraOptions tagged requests with completer.hashCode(), say 42; a
                // result whose TagMap holds 42 matches, while a result from an older request with
                // another number is ignored.
                if (integer != null && integer.equals(state.completer.hashCode())) {
                    CallbackToFutureAdapter.Completer<Void> completer2 = state.completer;
                    // Cleared before completing, so a later result with the same tag cannot
                    // complete it a second time.
                    state.completer = null;
                    completer = completer2;
                }
            }
        }
        if (completer == null) {
            return false;
        }
        completer.set(null);
        // Both paths return false; only the completion side effect differs.
        return false;
    }
}
