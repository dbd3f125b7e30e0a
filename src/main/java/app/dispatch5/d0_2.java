// Stand-in for camera-camera2's Camera2CapturePipeline 3A checks under their R8 name
// (camera-camera2 is not served): kind 1 checks convergence with the torch used as flash, any
// other kind without.
package app.dispatch5;

import android.hardware.camera2.TotalCaptureResult;

public final class d0_2 implements e0_2.e_2.a_2 {
    public final int kind;

    public d0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(TotalCaptureResult result) {
        return e0_2.is3AConverged(result, kind == 1);
    }
}
