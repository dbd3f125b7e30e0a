// Stand-in for CameraX's ImageReaderProxy (androidx.camera is not served): an image reader and
// the listener told when it has an image. This device has no camera.
package androidx.camera.core.impl;

public interface ImageReaderProxy {

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
