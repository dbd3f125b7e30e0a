// Stand-in for CameraX's ImageCapture take-picture state (camera-core is not served) under the
// name the app's copy uses: its image reader and processing reader, the capture config and
// callbacks its still requests start from, and the request in flight. This device has no camera,
// so no request is ever submitted and every capture fails.
package app.capture;

import android.util.Size;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.d_2;

import capture.ProcessingReader;
import config.StageBundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Camera2Constants implements CaptureSession {

    /** ImageCapture's ImageCaptureRequest: the rotation and JPEG quality of one capture. */
    public static final class CaptureRequest {
        public final int rotationDegrees;
        public final int jpegQuality;
        public final ImageCaptureCallback callback;

        public CaptureRequest(int rotationDegrees, int jpegQuality, ImageCaptureCallback callback) {
            this.rotationDegrees = rotationDegrees;
            this.jpegQuality = jpegQuality;
            this.callback = callback;
        }

        public void notifyCallbackError(int imageCaptureError, String message, Throwable cause) {
            callback.onError(new ImageCaptureException(imageCaptureError, message, cause));
        }
    }

    /** ImageCaptureRequestProcessor's RequestProcessCallback: told of each request before it is taken. */
    public interface RequestProcessCallback {
        void onPreProcessRequest(CaptureRequest request);
    }

    /** Hears how a capture ended. */
    public interface ImageCaptureCallback {
        void onError(ImageCaptureException exception);
    }

    /** The repeating capture callbacks of the use case's session config. */
    public static final class SessionBuilder {
        public final List<Object> repeatingCallbacks = new ArrayList<>();
    }

    /** Where captured images arrive. */
    public final ImageReaderHolder imageReader = new ImageReaderHolder();
    /** The reader of multi-stage captures; null for single-stage ones. */
    public ProcessingReader processingReader;
    /** The processor of multi-stage captures; null when none is set. */
    public Object captureProcessor;
    public int maxCaptureStages = 1;
    /** The capture config every still request starts from. */
    public d_2 captureConfig = new d_2.a_2().d();
    public final SessionBuilder sessionBuilder = new SessionBuilder();
    /** The surface still requests target. */
    public DeferrableSurface surface;
    /** Told how each still request ended. */
    public Object captureCallback;
    public Executor callbackExecutor = Runnable::run;
    /** The configured capture bundle; null for the default single stage. */
    public StageBundle captureBundle;
    public int imageFormat = 256;
    private boolean pendingRequest;

    /** The image reader and its listener. */
    public static final class ImageReaderHolder {
        public ImageReaderProxy.OnImageAvailableListener listener;
        public Executor executor;

        public void setListener(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }
    }

    /** Marks a capture in flight. */
    public void prepareCapture() {
        this.pendingRequest = true;
    }

    /** The configured capture bundle, or the given default when none is set. */
    public StageBundle resolveCaptureBundle(StageBundle defaultBundle) {
        return captureBundle != null ? captureBundle : defaultBundle;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    /** Submits the still requests to the camera; with no camera they fail at once. */
    public ListenableFuture<Void> submitRequests(List requests) {
        return Futures.immediateFailedFuture(new ImageCaptureException(2, "No camera is available to take the picture.", null));
    }

    @Override
    public boolean isCameraAvailable(String cameraId) {
        return false;
    }

    @Override
    public void reconfigure(Size size, String cameraId) {
    }

    @Override
    public void commit() {
    }

    @Override
    public void finishRequest() {
        this.pendingRequest = false;
    }
}
