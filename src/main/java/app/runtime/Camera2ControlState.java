/*
 * Holds the shared state behind a Camera2 control: an options builder, the completer of the latest
 * options update, and flags for whether the control is active and whether an update is waiting.
 * getCameraOptions builds the options under the lock and stamps them with the completer's hash
 * code. CaptureResultListener matches that hash on incoming results to complete the future.
 * MultiTask case 0 flips the active flag, which either submits a waiting update or cancels the
 * completer. updateSessionCompleter swaps in a new completer and cancels the one it replaces.
 */
package app.runtime;

import app.chain.Camera2Options;
import app.dispatch5.ActionRunner;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.n_2;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.dispatch5.Camera2CameraControlImpl;

public final class Camera2ControlState {
    public final Executor executor;
    public boolean active = false;
    public final CaptureResultListener captureListener;
    public Camera2Options.Builder optionsBuilder;
    public final Camera2CameraControlImpl captureSession;
    /**
     * Set when an update arrives while the control is inactive, so MultiTask can submit it once
     * the control becomes active again.
     */
    public boolean pendingUpdate = false;
    /**
     * At most one completer is held; installing a new one cancels the previous one.
     */
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final Object lock = new Object();

    public Camera2ControlState(Camera2CameraControlImpl captureSession, Executor executor2) {
        this.optionsBuilder = new Camera2Options.Builder();
        this.captureSession = captureSession;
        this.captureListener = new CaptureResultListener(this);
        this.executor = executor2;
    }

    public final Camera2Options getCameraOptions() {
        synchronized (lock) {
            // tag requests with the pending completer so the capture listener can complete it
            if (this.completer != null) {
                this.optionsBuilder.mutableOptions
                        .H(Camera2Options.REQUEST_TAG_KEY, this.completer.hashCode());
            }
            Camera2Options.Builder builder = this.optionsBuilder;
            // Built inside the lock, so the request tag and the options it stamps are read
            // together.
            return new Camera2Options(n_2.D(builder.mutableOptions));
        }
    }

    public final void updateSessionCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        // Marked pending first, and cleared only when the control is active and the update is
        // submitted right away.
        this.pendingUpdate = true;
        CallbackToFutureAdapter.Completer<Void> oldCompleter = this.completer;
        this.completer = completer;
        if (this.active) {
            this.captureSession.executor.execute(new ActionRunner(this.captureSession, 0));
            this.pendingUpdate = false;
        }
        // The replaced completer fails with OperationCanceledException, so each caller learns its
        // options were superseded; on the first update there is no old completer and nothing is
        // cancelled.
        if (oldCompleter != null) {
            oldCompleter.setException(
                    new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new " +
                            "options."));
        }
    }
}
