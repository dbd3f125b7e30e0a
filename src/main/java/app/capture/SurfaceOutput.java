package app.capture;

/**
 * A preview output of the camera: the rotation, in degrees, its frames target on the display.
 */
public final class SurfaceOutput {
    public final int targetRotation;

    public SurfaceOutput(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }
}
