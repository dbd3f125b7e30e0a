// Stand-in for CameraX's FocusMeteringResult (androidx.camera:camera-core is not served): the
// outcome a focus-metering action completes with.
package camera;

public final class FocusResult {
    private final boolean focusSuccessful;

    public FocusResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
