package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a capture session is configured from: its type, outputs, and the state callback with the
 * executor it runs on.
 */
public final class SessionSettings {

    public final int sessionType;
    public final List<OutputConfiguration> outputs;
    public final Executor executor;
    public final CameraCaptureSession.StateCallback stateCallback;

    public SessionSettings(int sessionType, List<OutputConfiguration> outputs, Executor executor,
                           CameraCaptureSession.StateCallback stateCallback) {
        this.sessionType = sessionType;
        this.outputs = outputs;
        this.executor = executor;
        this.stateCallback = stateCallback;
    }
}
