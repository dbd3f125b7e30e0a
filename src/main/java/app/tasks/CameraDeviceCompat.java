/*
 * Picks a camera-device implementation by platform level and, through ExecutorStateCallback, moves
 * each CameraDevice state change onto a caller-chosen executor. Each override wraps a kind code,
 * this wrapper and the camera into a runnable and hands it to the executor. The error path uses
 * ViewOrErrorTask kind 0, which calls the wrapped callback's onError with the same camera and
 * error code. SessionConfigurer is the hook for building a capture session from SessionSettings.
 */
package app.tasks;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

import callbacks.CallbackRunnable;
import callbacks.DeviceRunnable;
import app.dispatch5.DispatchRunnable;
import executors.ExecutorWrapper;
import session.SessionSettings;

/**
 * Compats for work with [CameraDevice].
 **/
public final class CameraDeviceCompat {

    public final CameraDeviceImpl impl;

    public CameraDeviceCompat(CameraDevice camera, Handler compatHandler) {
        // From API 28 the implementation gets only the camera; below that, compatHandler is
        // wrapped as the callback executor, so the handler is used only on older devices.
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new CameraDeviceApi28(camera);
        } else {
            this.impl = new CameraDeviceImpl(camera,
                                             new CameraDeviceParams.CallbackExecutorWrapper(
                                                 compatHandler));
        }

    }

    /**
     * Forwards every state change to the wrapped callback on the given executor.
     */
    public static final class ExecutorStateCallback extends CameraDevice.StateCallback {

        public final CameraDevice.StateCallback callback;
        public final Executor executor;

        /**
         * Accepts an ExecutorWrapper but stores it as a plain Executor; every callback below goes
         * through it.
         */
        public ExecutorStateCallback(ExecutorWrapper executor, CameraDevice.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public final void onOpened(CameraDevice camera) {
            CallbackRunnable r = new CallbackRunnable(4, this, camera);
            executor.execute(r);
        }

        @Override
        public final void onDisconnected(CameraDevice camera) {
            DeviceRunnable r = new DeviceRunnable(6, this, camera);
            executor.execute(r);
        }

        @Override
        public final void onClosed(CameraDevice camera) {
            DispatchRunnable r = new DispatchRunnable(2, this, camera);
            executor.execute(r);
        }

        @Override
        public final void onError(CameraDevice camera, int error) {
            // The error code goes first and kind 0 last; swapping them would select a different
            // branch of ViewOrErrorTask.
            ViewOrErrorTask r = new ViewOrErrorTask(error, this, camera, 0);
            executor.execute(r);
        }
    }

    /**
     * Configures a capture session from the given settings.
     */
    public interface SessionConfigurer {

        void configure(
            SessionSettings sessionSettings) throws CameraAccessExceptionCompat;
    }
}
