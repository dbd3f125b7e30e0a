// Stand-in for camera-camera2's CaptureSession (camera-camera2 is not served): the state of the
// capture session a camera opens, its configured surfaces and callbacks, and the opener it goes
// through. This device has no camera, so it never leaves its first state.
package app.dispatch5;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.q_2;

import app.chain.BehaviorChain;
import app.session.CaptureRequestEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CaptureSessionImpl {

    public enum State {
        UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
    }

    public final Object lock = new Object();
    public State state = State.UNINITIALIZED;
    public final Map<DeferrableSurface, Surface> surfaceMap = new HashMap<>();
    public List<DeferrableSurface> deferrableSurfaces = new ArrayList<>();
    public final CaptureSession.StateCallback stateCallback;
    public BehaviorChain behaviorChain;
    public SessionFactory sessionFactory;
    // Completed once the session is released; set while a release is pending.
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> releaseCompleter;

    public CaptureSessionImpl(CaptureSession.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /** The output configuration of one output, on the surface it was configured with. */
    public static CaptureRequestEntry createEntry(q_2.e_2 outputConfig,
                                                  Map<DeferrableSurface, Surface> surfaceMap,
                                                  String physicalCameraId) {
        Surface surface = surfaceMap.get(outputConfig.surface);
        if (surface == null) {
            throw new NullPointerException("Surface in OutputConfig not found in configuredSurfaceMap.");
        }
        CaptureRequestEntry entry = new CaptureRequestEntry(surface);
        entry.builder.setPhysicalCameraId(physicalCameraId);
        return entry;
    }
}
