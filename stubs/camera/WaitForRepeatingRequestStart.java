// Stand-in for camera-camera2's WaitForRepeatingRequestStart workaround (camera-camera2 is not
// served): holds back the next session step until the repeating request has started. This
// device has no camera, so no repeating request ever starts.
package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    // Completed once the repeating request has started.
    public CallbackToFutureAdapter.Completer<Void> completer;
}
