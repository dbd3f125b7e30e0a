// Stand-in for the observer side of camera-camera2's capture-session state (camera-camera2 is not
// served): told when the capture session changes.
package observables;

import app.dispatch5.CameraSession;

public final class ObservableProvider {

    public interface ProviderListener {
        void update(CameraSession cameraSession);
    }

    private ObservableProvider() {
    }
}
