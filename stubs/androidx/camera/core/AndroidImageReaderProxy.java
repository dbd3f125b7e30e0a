// Stand-in for CameraX's AndroidImageReaderProxy (androidx.camera is not served): the
// ImageReaderProxy over a platform ImageReader.
package androidx.camera.core;

import android.media.ImageReader;

import androidx.camera.core.impl.ImageReaderProxy;

public final class AndroidImageReaderProxy implements ImageReaderProxy {

    private final ImageReader imageReader;

    public AndroidImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }
}
