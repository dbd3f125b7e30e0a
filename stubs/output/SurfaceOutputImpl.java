// Stand-in for CameraX's SurfaceOutputImpl (androidx.camera is not served): a surface handed to a
// surface processor, whose close future completes through this completer. This device has no
// camera, so none is ever handed out.
package output;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceOutputImpl {
    // Completed once the output is closed.
    public CallbackToFutureAdapter.Completer<Void> completer;
}
