package app.dispatch5;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks.TagMap;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * The camera control's capture session: its executor, and the listener type that capture results
 * are handed to.
 */
public final class Camera2CameraControlImpl {

    /** Receives each capture result; true once it needs no more. */
    public interface CaptureResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    /** TorchControl: turns the torch on or off while the camera is active. */
    public static final class TorchControl {
        /** Whether the camera this control drives is active; this device has none. */
        public boolean active;

        /** Sets the torch and completes the completer; fails when the camera is not active. */
        public void enableTorchInternal(CallbackToFutureAdapter.Completer<Void> completer, boolean torch) {
            if (!active) {
                if (completer != null) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                }
                return;
            }
            if (completer != null) {
                completer.set(null);
            }
        }
    }

    /** The control of the camera's torch. */
    public final TorchControl torchControl = new TorchControl();

    /** The camera executor that session updates run on. */
    public final Executor executor;

    /** The listeners capture results are handed to. */
    public final Set<CaptureResultListener> captureResultListeners = new CopyOnWriteArraySet<>();

    /** Rebuilds the session config and hands it to the camera; set by the camera owning this control. */
    public Runnable sessionConfigUpdater;

    public Camera2CameraControlImpl(Executor executor) {
        this.executor = executor;
    }

    /** Adds the listener on the camera executor. */
    public final void addCaptureResultListener(CaptureResultListener listener) {
        executor.execute(() -> captureResultListeners.add(listener));
    }

    /** Applies the current options to the capture session; runs on the camera executor. */
    public final void updateSessionConfigSynchronous() {
        Runnable updater = this.sessionConfigUpdater;
        if (updater != null) {
            updater.run();
        }
    }

    /**
     * True when the result's request is tagged with a session update id at or after
     * sessionUpdateId, that is, the result already reflects that session update.
     */
    public static boolean isSessionUpdated(TotalCaptureResult captureResult, long sessionUpdateId) {
        if (captureResult.getRequest() == null) {
            return false;
        }
        Object tag = captureResult.getRequest().getTag();
        if (tag instanceof TagMap) {
            Long updateId = (Long) ((TagMap) tag).get("CameraControlSessionUpdateId");
            return updateId != null && updateId >= sessionUpdateId;
        }
        return false;
    }
}
