// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// SessionConfig: a its output configs (e_2), c its session state callbacks, f its repeating
// capture config, g its input configuration; c_2 its error listener.
package androidx.camera.core.impl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.InputConfiguration;
import java.util.ArrayList;
import java.util.List;

public class q_2 {

    public final List<e_2> a;
    public final List<CameraCaptureSession.StateCallback> c;
    public final d_2 f;
    public final InputConfiguration g;

    public q_2(List<e_2> outputConfigs, List<CameraCaptureSession.StateCallback> sessionStateCallbacks, d_2 repeatingCaptureConfig, InputConfiguration inputConfiguration) {
        this.a = new ArrayList<>(outputConfigs);
        this.c = new ArrayList<>(sessionStateCallbacks);
        this.f = repeatingCaptureConfig;
        this.g = inputConfiguration;
    }

    public interface c_2 {
        void a();
    }

    /** The surfaces of all output configs, in order. */
    public List<DeferrableSurface> getSurfaces() {
        List<DeferrableSurface> surfaces = new ArrayList<>();
        for (e_2 outputConfig : a) {
            surfaces.add(outputConfig.surface);
        }
        return surfaces;
    }

    /** OutputConfig: one output surface. */
    public static class e_2 {
        public final DeferrableSurface surface;

        public e_2(DeferrableSurface surface) {
            this.surface = surface;
        }
    }
}
