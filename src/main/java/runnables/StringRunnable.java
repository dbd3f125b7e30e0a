package runnables;

import app.tasks.CameraManagerCompat;

/**
 * Tells the wrapped availability callback, on the executor it is posted to, that the camera with
 * the given id became available (kind 3).
 */
public final class StringRunnable implements Runnable {
    public final int kind;
    public final CameraManagerCompat.ExecutorAvailabilityCallback target;
    public final String cameraId;

    public StringRunnable(int kind, CameraManagerCompat.ExecutorAvailabilityCallback target, String cameraId) {
        this.kind = kind;
        this.target = target;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        target.callback.onCameraAvailable(cameraId);
    }
}
