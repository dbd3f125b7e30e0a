// Stand-in for camera-camera2's ProcessingCaptureSession (camera-camera2 is not served): a capture
// session run through a session processor (camera extensions). Its state, the processor's session
// config, the request processor handed to the processor once the session is configured, and the
// session config and capture requests that wait for that. This device has no camera, so the
// session never opens.
package app.dispatch5;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.q_2;

import java.util.ArrayList;
import java.util.List;

public final class ProcessingCaptureSession {

    public enum ProcessorState {
        UNINITIALIZED, SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED, ON_CAPTURE_SESSION_ENDED, CLOSED
    }

    /** The extension's session processor. */
    public interface SessionProcessor {
        void onCaptureSessionStart(RequestProcessor requestProcessor);

        void onCaptureSessionEnd();
    }

    /** Camera2RequestProcessor: submits the processor's requests to the session's surfaces. */
    public static final class RequestProcessor {
        public final SessionProcessor sessionProcessor;
        public final List<DeferrableSurface> surfaces;

        public RequestProcessor(SessionProcessor sessionProcessor, List<DeferrableSurface> surfaces) {
            this.sessionProcessor = sessionProcessor;
            this.surfaces = new ArrayList<>(surfaces);
        }
    }

    public final SessionProcessor processor;
    public ProcessorState state = ProcessorState.UNINITIALIZED;
    /** The session config the processor asked for. */
    public q_2 surfaceProvider;
    public RequestProcessor surfaceProcessor;
    /** The session config set before the capture session started. */
    public q_2 pendingConfig;
    /** The capture requests issued before the capture session started. */
    public Object pendingRequest;
    public final List<Object> submittedRequests = new ArrayList<>();

    public ProcessingCaptureSession(SessionProcessor processor) {
        this.processor = processor;
    }

    public void applyConfig(q_2 sessionConfig) {
        this.pendingConfig = sessionConfig;
    }

    public void submitRequests(List requests) {
        submittedRequests.addAll(requests);
    }
}
