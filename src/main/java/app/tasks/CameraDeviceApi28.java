/*
 * Replaces CameraDeviceImpl's session setup so that the state callback runs on the settings'
 * executor, not on a handler taken from params.
 */
package app.tasks;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import session.SessionSettings;

/**
 * From API 28 the platform takes the whole session configuration, executor included.
 */
public class CameraDeviceApi28 extends CameraDeviceImpl {

    public CameraDeviceApi28(CameraDevice cameraDevice) {
        // No handler is used from API 28 on.
        super(cameraDevice, null);
    }

    /**
     * This override must stay, since params is null in this subclass and the parent's version
     * reads params.handler.
     */
    @Override
    public void configure(SessionSettings sessionSettings) throws CameraAccessExceptionCompat {
        try {
            // Unlike the parent, this passes the session type, and the outputs stay
            // OutputConfigurations rather than bare surfaces.
            cameraDevice.createCaptureSession(new SessionConfiguration(sessionSettings.sessionType,
                    sessionSettings.outputs, sessionSettings.executor, sessionSettings.stateCallback));
        } catch (CameraAccessException e) {
            // Wrapping matches CameraDeviceImpl, so callers handle the same exception type at
            // either API level.
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
