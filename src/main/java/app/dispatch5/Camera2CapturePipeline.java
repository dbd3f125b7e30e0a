// Stand-in for camera-camera2's Camera2CapturePipeline (camera-camera2 is not served):
// ResultListener waits for a capture result that passes a check, or for the time limit; TorchTask
// holds the camera control and the 3A wait with torch. This device has no camera, so no capture
// result ever arrives.
package app.dispatch5;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

public final class Camera2CapturePipeline {

    private Camera2CapturePipeline() {
    }

    /** True once auto focus, exposure and white balance have settled (torch as flash: AE locked too). */
    public static boolean is3AConverged(TotalCaptureResult result, boolean isTorchAsFlash) {
        if (result == null) {
            return false;
        }
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean afReady = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF
                || afState == null
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        boolean aeReady = aeState == null
                || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                || (isTorchAsFlash && aeState == CaptureResult.CONTROL_AE_STATE_LOCKED);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        boolean awbReady = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED;
        return afReady && aeReady && awbReady;
    }

    /** ResultListener: completes its future with the first result that passes the check. */
    public static final class ResultListener implements Camera2CameraControlImpl.CaptureResultListener {

        /** The check a capture result must pass. */
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }

        public final long timeLimitNs;
        public final Checker checker;
        public CallbackToFutureAdapter.Completer<TotalCaptureResult> completer;
        public final ListenableFuture<TotalCaptureResult> future;
        public Long firstTimestampNs;

        public ResultListener(long timeLimitNs, Checker checker) {
            this.timeLimitNs = timeLimitNs;
            this.checker = checker;
            this.future = CallbackToFutureAdapter.getFuture(completer -> {
                this.completer = completer;
                return "waitFor3AResult";
            });
        }

        @Override
        public boolean onCaptureResult(TotalCaptureResult result) {
            Long timestampNs = result.get(CaptureResult.SENSOR_TIMESTAMP);
            if (timestampNs != null && firstTimestampNs == null) {
                firstTimestampNs = timestampNs;
            }
            // Past the time limit the wait ends without a result.
            if (timeLimitNs != 0L && firstTimestampNs != null && timestampNs != null
                    && timestampNs - firstTimestampNs > timeLimitNs) {
                completer.set(null);
                return true;
            }
            if (checker != null && !checker.check(result)) {
                return false;
            }
            completer.set(result);
            return true;
        }
    }

    /** TorchTask: the camera control it turns the torch on through. */
    public static final class TorchTask {
        /** How long the 3A wait with torch on may take. */
        public static final long CHECK_3A_WITH_TORCH_TIMEOUT_IN_NS = TimeUnit.SECONDS.toNanos(2);

        public final Camera2CameraControlImpl cameraControl;

        public TorchTask(Camera2CameraControlImpl cameraControl) {
            this.cameraControl = cameraControl;
        }
    }
}
