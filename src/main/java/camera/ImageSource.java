package camera;

/**
 * A source of camera images, such as an image reader: images are taken from it one at a time.
 */
public interface ImageSource {
    /** The next image, which the caller must close; null when none is available. */
    AutoCloseable acquireImage();

    /** The latest image, the older ones being dropped; the caller must close it; null when none. */
    app.capture.ImageProxy acquireLatestImage();

    /** Told when an image is available from the source. */
    interface Listener {
        void accept(ImageSource imageSource);
    }
}
