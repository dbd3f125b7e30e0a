// Stand-in for the image-available listener ImageCapture sets on its reader for a capture
// (camera-core is not served): the first image completes the capture's completer.
package capture;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageListener implements ImageReaderProxy.OnImageAvailableListener {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public ImageListener(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        completer.set(imageReader);
    }
}
