// Stand-in for CameraX's ImageCapture (androidx.camera is not served): only the saved-image and
// in-memory capture callbacks, the saved result type and the output file options, as the app uses them.
package androidx.camera.core;

import android.net.Uri;
import java.io.File;

public final class ImageCapture {

    /** The capture was asked of a camera that is not there. */
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {}

    /** Where a captured image is saved. */
    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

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
