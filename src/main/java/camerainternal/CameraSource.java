// Stand-in for CameraX's CameraFactory (androidx.camera is not served): the cameras a camera
// implementation offers, by id.
package camerainternal;

import androidx.camera.core.CameraUnavailableException;

import app.dispatch5.CameraHandle;
import app.tasks.CameraManagerCompat;

import java.util.LinkedHashSet;

public interface CameraSource {
    CameraManagerCompat getCameraManager();

    CameraHandle getCamera(String cameraId) throws CameraUnavailableException;

    LinkedHashSet getAvailableCameraIds();
}
