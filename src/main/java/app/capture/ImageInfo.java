package app.capture;

/**
 * The metadata that comes with an ImageProxy's frame.
 */
public interface ImageInfo {
}
