// Stand-in for CameraX's SurfaceRequest (not served): a request for a surface of a given size;
// the result listener hears once the request is done with the provided surface.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {

    private final Size resolution;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        executor.execute(() -> resultListener.accept(new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface)));
    }

    /** Hears each update of how the provided surface is to be transformed. */
    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    /** How the provided surface is cropped and rotated. */
    public abstract static class TransformationInfo {
        /** The rotation to apply to the surface's content, in degrees. */
        public abstract int getRotationDegrees();

        /** The part of the surface that is shown. */
        public abstract android.graphics.Rect getCropRect();

        /** The target's display rotation, or -1 when the target has none. */
        public abstract int getTargetRotation();
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
