// Stand-in for camera-camera2's Camera2CapturePipeline AE precapture task (camera-camera2 is not
// served): Holder is the task, owner the pipeline holding the focus-metering control, state the
// pipeline's flags.
package app.dispatch5;

public final class CaptureResultUtils {

    public static final class Holder {
        public final Owner owner;
        public final State state;

        public Holder(Owner owner, State state) {
            this.owner = owner;
            this.state = state;
        }
    }

    public static final class Owner {
        public final CameraController cameraController;

        public Owner(CameraController cameraController) {
            this.cameraController = cameraController;
        }
    }

    public static final class State {
        /** Set once an AE precapture was requested. */
        public boolean preCaptureRequested;
    }

    private CaptureResultUtils() {
    }
}
