// Stand-in for CameraX's Preview (not served): only the surface provider interface the code
// implements.
package androidx.camera.core;

public final class Preview {

    private Preview() {
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
