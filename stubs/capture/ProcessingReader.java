// Stand-in for CameraX's ProcessingImageReader (camera-core is not served): the reader that
// gathers the images of a multi-stage capture for the capture processor. tagKey names the tag
// the stages' requests carry; listener hears when processing the gathered images fails.
package capture;

import config.StageBundle;

import java.util.concurrent.Executor;

public final class ProcessingReader {

    /** ProcessingImageReader's OnProcessingErrorCallback. */
    public interface ErrorCallback {
        void onProcessingError(String message, Throwable cause);
    }

    public final Object lock = new Object();
    public final String tagKey = String.valueOf(hashCode());
    public Executor listenerExecutor;
    public ErrorCallback listener;
    public StageBundle captureBundle;
    /** Completed once the reader has closed. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> closeCompleter;

    public void setCaptureBundle(StageBundle captureBundle) {
        synchronized (lock) {
            this.captureBundle = captureBundle;
        }
    }
}
