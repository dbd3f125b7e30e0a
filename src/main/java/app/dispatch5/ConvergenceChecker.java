// Stand-in for camera-camera2's Camera2CapturePipeline 3A checks (camera-camera2 is not
// served): kind 1 checks convergence with the torch used as flash, any
// other kind without.
package app.dispatch5;

import android.hardware.camera2.TotalCaptureResult;

public final class ConvergenceChecker implements Camera2CapturePipeline.ResultListener.Checker {
    public final int kind;

    public ConvergenceChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(TotalCaptureResult result) {
        return Camera2CapturePipeline.is3AConverged(result, kind == 1);
    }
}
