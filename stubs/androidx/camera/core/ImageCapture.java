// Stand-in for CameraX's ImageCapture (androidx.camera is not served): only the saved-image callback
// and its result type, as the app's capture callbacks use them.
package androidx.camera.core;

import android.net.Uri;

public final class ImageCapture {

    private ImageCapture() {}

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        default void onError(ImageCaptureException exception) {}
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
