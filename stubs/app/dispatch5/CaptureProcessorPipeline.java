// Stand-in for CameraX's CaptureProcessorPipeline (camera-core is not served): chains two capture
// processors; its close waits for the processing in flight, through the completer kept under its
// lock. This device has no camera, so nothing is ever processed.
package app.dispatch5;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureProcessorPipeline {
    public final Object lock = new Object();
    /** Completed once the pipeline has closed. */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
    public boolean closed;
}
