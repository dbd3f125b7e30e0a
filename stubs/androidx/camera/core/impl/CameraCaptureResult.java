// Stand-in for CameraX's CameraCaptureResult (androidx.camera is not served): the result of a
// completed capture request. This device has no camera, so none is ever produced.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
}
