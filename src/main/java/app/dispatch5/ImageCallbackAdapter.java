package app.dispatch5;

import camera.CameraImage;
import camerainternal.ImageSource;

public final class ImageCallbackAdapter implements ImageSource.Listener {
    public final CameraStreamInfo owner;

    public ImageCallbackAdapter(CameraStreamInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageAvailable(ImageSource imageSource) {
        CameraStreamInfo instance = this.owner;
        // acquireLatest may throw IllegalStateException. That frame is dropped and the listener
        // returns normally. A null frame means nothing to enqueue.
        try {
            CameraImage frame = imageSource.acquireLatest();
            if (frame != null) {
                instance.zoomState.enqueue(frame);
            }
        } catch (IllegalStateException exception) {
            exception.getMessage();
        }
    }
}
