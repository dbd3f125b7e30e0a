// Stand-in for CameraX's package-private TextureViewImplementation (camera-view is not served):
// holds the completer waiting for the next drawn frame.
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImplementation {

    /** Completed when the next frame is drawn. */
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> frameRef = new AtomicReference<>();
}
