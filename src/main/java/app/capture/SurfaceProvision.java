package app.capture;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A request for a surface to draw camera frames into; surfaceFuture completes with the surface
 * once one is provided.
 */
public final class SurfaceProvision {
    public final ListenableFuture<Surface> surfaceFuture;

    public SurfaceProvision(ListenableFuture<Surface> surfaceFuture) {
        this.surfaceFuture = surfaceFuture;
    }

    /** Fails a surface request that was cancelled before a surface was provided. */
    public static final class CancelledException extends RuntimeException {
        public CancelledException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
