// Stand-in for CameraX ImageCapture's saver callback (androidx.camera is not served): hands the
// result of saving an image on to the app's ImageCapture.OnImageSavedCallback.
package camera;

import androidx.camera.core.ImageCapture;

public final class ImageSaveListener {
    public final ImageCapture.OnImageSavedCallback val$callback;

    public ImageSaveListener(ImageCapture.OnImageSavedCallback callback) {
        this.val$callback = callback;
    }
}
