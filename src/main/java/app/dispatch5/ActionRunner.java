package app.dispatch5;

public final class ActionRunner implements Runnable {
    // Selects which session call this instance runs.
    public final int kind;
    /**
     * The camera control's capture session; its options are read when run() executes.
     */
    public final Camera2CameraControlImpl captureSession;

    public ActionRunner(Camera2CameraControlImpl captureSession, int kind) {
        this.kind = kind;
        this.captureSession = captureSession;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Camera2CameraControlImpl captureSession = this.captureSession;
        switch (kind) {
            // Kind 0 (the only one built) pushes the current options into the session.
            case 0:
            default:
                captureSession.updateSessionConfigSynchronous();
                return;
        }
    }
}
