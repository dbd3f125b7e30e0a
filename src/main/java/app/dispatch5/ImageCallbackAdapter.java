/*
 * Each time the source signals, moves its newest available image into the owner's ring buffer.
 * Nothing is queued when no image is ready, and an IllegalStateException from the acquire is
 * absorbed.
 */
package app.dispatch5;

import app.capture.ImageProxy;
import camera.ImageSource;

public final class ImageCallbackAdapter implements ImageSource.Listener {
    public final CameraStreamInfo owner;

    public ImageCallbackAdapter(CameraStreamInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(ImageSource imageSource) {
        CameraStreamInfo instance = this.owner;
        try {
            ImageProxy frame = imageSource.acquireLatestImage();
            if (frame != null) {
                instance.zoomState.enqueue(frame);
            }
        } catch (IllegalStateException exception) {
            exception.getMessage();
        }
    }
}
