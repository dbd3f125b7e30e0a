// Stand-in for CameraX's SafeCloseImageReaderProxy (androidx.camera is not served): an image
// reader whose images are all closed with it. This device has no camera, so none is ever made.
package androidx.camera.core;

import androidx.camera.core.impl.ImageReaderProxy;

public final class SafeCloseImageReaderProxy {
    public final ImageReaderProxy imageReaderProxy;

    public SafeCloseImageReaderProxy(ImageReaderProxy imageReaderProxy) {
        this.imageReaderProxy = imageReaderProxy;
    }
}
