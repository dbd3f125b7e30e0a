package app.capture;

import camera.ImageSource;

/**
 * Processes the images of a source as they become available, one at a time under lock.
 */
public abstract class ImageProcessor {
    public final Object lock = new Object();

    public abstract void processImage(ImageSource imageSource);
}
