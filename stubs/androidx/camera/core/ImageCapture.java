// Stand-in for CameraX's ImageCapture (androidx.camera is not served): only the saved-image and
// in-memory capture callbacks and the saved result type, as the app's capture callbacks use them.
package androidx.camera.core;

import android.net.Uri;

public final class ImageCapture {

    private ImageCapture() {}

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        default void onError(ImageCaptureException exception) {}
    }

    /** Hears an in-memory capture: the image, or the error. */
    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(app.capture.ImageProxy image) {
            try {
                image.close();
            } catch (Exception e) {
                // The image is only released here.
            }
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }
}
