/*
 * Replaces CameraManagerBase's open and availability calls with the platform overloads that take
 * an executor; getCameraCharacteristics is inherited unchanged.
 */
package app.tasks;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import callbacks.CameraAvailability;
import executors.ExecutorWrapper;

/**
 * From API 28 the platform takes the executor itself, so callbacks need no re-posting.
 */
public class CameraManagerApi28 extends CameraManagerBase {

    public CameraManagerApi28(Context context) {
        // No handler is used from API 28 on.
        super(context, null);
    }

    /**
     * These overrides must stay, since handlerExecutor is null here and the parent's versions read
     * handlerExecutor.handler.
     */
    @Override
    @SuppressWarnings("MissingPermission")
    public void openCamera(String cameraId, ExecutorWrapper executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        try {
            // The executor goes straight to the platform, so the callback is not wrapped in an
            // ExecutorStateCallback.
            cameraManager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    @Override
    public void registerAvailabilityCallback(ExecutorWrapper executor, CameraAvailability.Callback callback) {
        // Each registration goes straight to the platform, and the inherited wrappers map stays
        // empty.
        cameraManager.registerAvailabilityCallback(executor, callback);
    }

    @Override
    public void unregisterAvailabilityCallback(CameraAvailability.Callback callback) {
        // This unregisters the callback object itself, the same one that was registered above.
        cameraManager.unregisterAvailabilityCallback(callback);
    }
}
