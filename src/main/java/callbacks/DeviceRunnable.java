package callbacks;

import android.hardware.camera2.CameraDevice;

import app.tasks.CameraDeviceCompat;

/**
 * Tells the wrapped state callback, on the executor it is posted to, that the device was
 * disconnected (kind 6).
 */
public final class DeviceRunnable implements Runnable {
    public final int kind;
    public final CameraDeviceCompat.ExecutorStateCallback target;
    public final CameraDevice camera;

    public DeviceRunnable(int kind, CameraDeviceCompat.ExecutorStateCallback target, CameraDevice camera) {
        this.kind = kind;
        this.target = target;
        this.camera = camera;
    }

    @Override
    public final void run() {
        target.callback.onDisconnected(camera);
    }
}
