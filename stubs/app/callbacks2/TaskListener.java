// Stand-in for CameraX's PreviewStreamStateObserver (camera-view is not served): follows one
// camera's state and holds the preview stream state it last reported.
package app.callbacks2;

import java.util.concurrent.Future;

public final class TaskListener {

    /** The pending work that waits for the stream to start, or null. */
    public Future<?> future;

    public StreamHost.Syncable state = StreamHost.Syncable.IDLE;

    public void updateState(StreamHost.Syncable state) {
        this.state = state;
    }
}
