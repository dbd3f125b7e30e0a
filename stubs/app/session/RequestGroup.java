// Stand-in for camera-camera2's SessionConfigurationCompat (camera-camera2 is not served): the
// outputs, executor and state callback a capture session is created with, and its input
// configuration and session parameters.
package app.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RequestGroup {
    public final List<CaptureRequestEntry> outputs;
    public final Executor executor;
    public final CameraCaptureSession.StateCallback stateCallback;
    public final Config sessionConfig = new Config();

    public RequestGroup(List<CaptureRequestEntry> outputs, Executor executor,
                        CameraCaptureSession.StateCallback stateCallback) {
        this.outputs = new ArrayList<>(outputs);
        this.executor = executor;
        this.stateCallback = stateCallback;
    }

    public static final class Config {
        public InputConfig inputConfig;
        public CaptureRequest sessionParameters;

        public void setInputConfig(InputConfig inputConfig) {
            this.inputConfig = inputConfig;
        }

        public void addRequest(CaptureRequest sessionParameters) {
            this.sessionParameters = sessionParameters;
        }
    }
}
