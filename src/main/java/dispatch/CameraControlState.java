package dispatch;

/**
 * State of a camera's control; Mode tells whether the camera is being opened, is open or is
 * closing.
 */
public final class CameraControlState {
    private CameraControlState() {
    }

    public enum Mode {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED
    }
}
