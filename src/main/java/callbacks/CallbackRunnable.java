package callbacks;

import android.hardware.camera2.CameraDevice;

import app.tasks.CameraDeviceCompat;
import app.tasks.CameraManagerCompat;

/**
 * Passes one camera event on to the wrapped callback, on the executor it is posted to. Kind 4: the
 * device opened; kind 5: the camera with the given id became unavailable.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((CameraDeviceCompat.ExecutorStateCallback) target).callback.onOpened((CameraDevice) argument);
                return;
            default:
                ((CameraManagerCompat.ExecutorAvailabilityCallback) target).callback.onCameraUnavailable((String) argument);
                return;
        }
    }
}
