// Stand-in for CameraX's PreviewView (camera-view is not served): the preview host holding the
// stream-state observer now in use. SurfaceCallback stands for its surface provider (which reaches
// the view through this$0), Syncable for PreviewView.StreamState. This device has no camera.
package app.callbacks2;

import java.util.concurrent.atomic.AtomicReference;

public final class StreamHost {

    /** The stream-state observer of the surface now shown, or null. */
    public final AtomicReference<TaskListener> activeListener = new AtomicReference<>();

    /** The preview stream's state. */
    public enum Syncable {
        IDLE,
        STREAMING
    }

    /** The surface provider of a preview host. */
    public static final class SurfaceCallback {
        public final StreamHost this$0;

        public SurfaceCallback(StreamHost host) {
            this.this$0 = host;
        }
    }
}
