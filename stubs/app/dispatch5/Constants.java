// Stand-in for camera-camera2's no-op session capture callback (CameraCaptureCallbacks'
// NoOpSessionCaptureCallback) under the name the app's camera2 copy uses: hears nothing.
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;

public final class Constants extends CameraCaptureSession.CaptureCallback {
}
