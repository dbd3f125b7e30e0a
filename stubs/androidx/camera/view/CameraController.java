// Stand-in for CameraX's CameraController (camera-view is not served). This device has no
// camera: initialisation fails, nothing binds, and there is no camera info.
package androidx.camera.view;

import android.content.Context;
import android.util.Size;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.InitializationException;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public abstract class CameraController {

    final Context context;
    private app.capture.CameraSelector cameraSelector = app.capture.CameraSelector.DEFAULT_BACK;
    private OutputSize imageCaptureTargetSize;
    private final ListenableFuture<Void> initializationFuture =
            Futures.immediateFailedFuture(new InitializationException("No camera is available"));

    /** The camera provider, once CameraX is initialised. */
    public androidx.camera.lifecycle.c_2 cameraProvider;

    CameraController(Context context) {
        this.context = context;
    }

    /** No camera, so there is nothing to bind or track. */
    public void startCameraAndTrackStates(Runnable restoreStateRunnable) {
    }

    public ListenableFuture<Void> getInitializationFuture() {
        return initializationFuture;
    }

    /** No camera, so no camera info. */
    public CameraInfo getCameraInfo() {
        return null;
    }

    public app.capture.CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    /** With no camera provider there is nothing to rebind; the selector is only kept. */
    public void setCameraSelector(app.capture.CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    /** No camera, so every capture fails on the given executor. */
    public void takePicture(ImageCapture.OutputFileOptions outputFileOptions, Executor executor,
            ImageCapture.OnImageSavedCallback imageSavedCallback) {
        executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(
                ImageCapture.ERROR_INVALID_CAMERA, "No camera is available", null)));
    }

    public OutputSize getImageCaptureTargetSize() {
        return imageCaptureTargetSize;
    }

    public void setImageCaptureTargetSize(OutputSize targetSize) {
        this.imageCaptureTargetSize = targetSize;
    }

    public static final class OutputSize {
        private final int aspectRatio;
        private final Size resolution;

        public OutputSize(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            this.resolution = null;
        }

        public OutputSize(Size resolution) {
            this.aspectRatio = -1;
            this.resolution = resolution;
        }

        public int getAspectRatio() {
            return aspectRatio;
        }

        public Size getResolution() {
            return resolution;
        }
    }
}
