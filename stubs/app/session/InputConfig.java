// Stand-in for camera-camera2's InputConfigurationCompat (camera-camera2 is not served): the
// input of a reprocessable capture session.
package app.session;

import android.hardware.camera2.params.InputConfiguration;

public final class InputConfig {
    public final InputConfiguration inputConfiguration;

    private InputConfig(InputConfiguration inputConfiguration) {
        this.inputConfiguration = inputConfiguration;
    }

    public static InputConfig of(InputConfiguration inputConfiguration) {
        return inputConfiguration == null ? null : new InputConfig(inputConfiguration);
    }
}
