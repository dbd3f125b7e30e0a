// Stand-in for CameraX's FocusMeteringAction (not served): a focus and metering request; this
// device has no camera, so none is ever carried out.
package androidx.camera.core;

public final class FocusMeteringAction {
}
