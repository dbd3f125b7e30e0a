// Stand-in for CameraX's ImageCapture (androidx.camera is not served): only the saved-image callback
// and its result type, as the app's capture callbacks use them, and the output file options.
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
