// Stand-in for CameraX's ImageSaver (androidx.camera is not served; camera-core keeps it
// package-private): writes a captured image to the requested output and tells its callback how
// that ended. This device has no camera, so no image is ever saved.
package camera;

public final class ImageFileWriter {

    /** Why saving failed. */
    public enum ErrorType {
        FILE_IO_FAILED, ENCODE_FAILED, CROP_FAILED, UNKNOWN
    }

    /** Told of the save result; in practice an ImageSaveListener. */
    public final Object callback;

    public ImageFileWriter(Object callback) {
        this.callback = callback;
    }
}
