package app.tasks;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.ArrayList;
import java.util.List;

import session.SessionSettings;

/**
 * The camera device compat below API 28: the session is created from the output surfaces, and its
 * state callback runs on the params' handler rather than on the settings' executor.
 */
public class CameraDeviceImpl implements CameraDeviceCompat.SessionConfigurer {

    public final CameraDevice cameraDevice;
    public final CameraDeviceParams.CallbackExecutorWrapper params;

    public CameraDeviceImpl(CameraDevice cameraDevice, CameraDeviceParams.CallbackExecutorWrapper params) {
        this.cameraDevice = cameraDevice;
        this.params = params;
    }

    @Override
    public void configure(SessionSettings sessionSettings) throws CameraAccessExceptionCompat {
        List<Surface> surfaces = new ArrayList<>(sessionSettings.outputs.size());
        for (OutputConfiguration output : sessionSettings.outputs) {
            surfaces.add(output.getSurface());
        }
        try {
            cameraDevice.createCaptureSession(surfaces, sessionSettings.stateCallback, params.handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
