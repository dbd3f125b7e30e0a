// Stand-in for CameraX's CameraX instance (camera-core is not served): the camera executor and the
// init task it runs on it. This device has no camera, so the init ends with an
// InitializationException.
package camerainternal;

import android.content.Context;

import androidx.camera.core.InitializationException;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public final Executor executor;

    public CameraRuntime(Executor executor) {
        this.executor = executor;
    }

    /** The init task started at startTime; it hands its outcome to completer. */
    public static Runnable initTask(CameraRuntime cameraX, Context context, Executor executor,
            CallbackToFutureAdapter.Completer completer, long startTime) {
        return () -> completer.setException(new InitializationException("No camera available"));
    }
}
