// Stand-in for CameraX's package-private TextureViewImplementation (camera-view is not served):
// holds the completer waiting for the next drawn frame, and the surface request in use with the
// future of its surface's release and the listener told when the surface is no longer in use.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImplementation {

    /** PreviewViewImplementation's listener: the surface may be released. */
    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }

    /** Completed when the next frame is drawn. */
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> frameRef = new AtomicReference<>();

    /** Told once when the current surface is no longer in use. */
    public OnSurfaceNotInUseListener pendingSession;
    /** The release of the current surface. */
    public ListenableFuture<?> currentResult;
    /** The surface request being served. */
    public SurfaceRequest currentSpec;
}
