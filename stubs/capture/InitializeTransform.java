// Stand-in for the step of CameraX's ProcessCameraProvider that initialises CameraX with its
// config once the previous shutdown finished (camera-core is not served). This device has no
// camera, so initialisation fails.
package capture;

import androidx.camera.core.InitializationException;

import app.capture.CameraXConfig;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class InitializeTransform implements AsyncFunction<Object, Object> {
    private final CameraXConfig config;
    private final int kind;

    public InitializeTransform(CameraXConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFailedFuture(new InitializationException("No camera is available"));
    }
}
