/*
 * The platform calls take a Handler here. Availability wrappers are kept per callback, so a
 * repeated registration reuses one wrapper and unregistering can disable and remove it. The
 * wrappers map is guarded by its own monitor. Each caught CameraAccessException is rethrown as
 * CameraAccessExceptionCompat.
 */
package app.tasks;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import callbacks.CameraAvailability;
import executors.ExecutorWrapper;

/**
 * The camera manager compat below API 28: the platform calls take a Handler, so the callbacks
 * are wrapped to be re-posted on the caller's executor.
 */
public class CameraManagerBase implements CameraManagerCompat.CameraManagerImpl {

    public final CameraManager cameraManager;
    public final HandlerExecutor handlerExecutor;
    /** The wrapper registered for each callback, so it can be disabled and unregistered. */
    public final Map<CameraAvailability.Callback, CameraManagerCompat.ExecutorAvailabilityCallback> wrappers = new HashMap<>();

    public CameraManagerBase(Context context, HandlerExecutor handlerExecutor) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // This is null in the API 28 subclass, which overrides both methods that read its handler.
        this.handlerExecutor = handlerExecutor;
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public void openCamera(String cameraId, ExecutorWrapper executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        // This openCamera overload takes only a handler, so the wrapper is what moves device state
        // events onto the caller's executor.
        CameraDeviceCompat.ExecutorStateCallback wrapped = new CameraDeviceCompat.ExecutorStateCallback(executor, callback);
        try {
            cameraManager.openCamera(cameraId, wrapped, handlerExecutor.handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    @Override
    public void registerAvailabilityCallback(ExecutorWrapper executor, CameraAvailability.Callback callback) {
        CameraManagerCompat.ExecutorAvailabilityCallback wrapper;
        // Lookup and insert happen under one lock, so two threads registering the same callback
        // end up sharing one wrapper.
        synchronized (wrappers) {
            wrapper = wrappers.get(callback);
            if (wrapper == null) {
                wrapper = new CameraManagerCompat.ExecutorAvailabilityCallback(executor, callback);
                wrappers.put(callback, wrapper);
            }
        }
        // The platform call is made outside the map lock.
        cameraManager.registerAvailabilityCallback(wrapper, handlerExecutor.handler);
    }

    @Override
    public void unregisterAvailabilityCallback(CameraAvailability.Callback callback) {
        CameraManagerCompat.ExecutorAvailabilityCallback wrapper;
        synchronized (wrappers) {
            // The wrapper is removed and returned together, so a second unregister of the same
            // callback finds null and does nothing.
            wrapper = wrappers.remove(callback);
        }
        if (wrapper != null) {
            // Events already posted still run; none are posted after this.
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
            cameraManager.unregisterAvailabilityCallback(wrapper);
        }
    }

    /**
     * Runs each runnable by posting it on the handler.
     */
    public static final class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void execute(Runnable runnable) {
            // Handler.post returns false when the looper is quitting, and that becomes the
            // RejectedExecutionException that Executor uses for refused tasks.
            if (!handler.post(runnable)) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }
}
