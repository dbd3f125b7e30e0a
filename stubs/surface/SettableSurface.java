// Stand-in for CameraX's SettableSurface (camera-core is not served): a deferrable surface whose
// Surface is provided later through the completer it keeps.
package surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SettableSurface extends DeferrableSurface {
    /** Completed with the Surface once one is set. */
    public CallbackToFutureAdapter.Completer surfaceCompleter;
}
