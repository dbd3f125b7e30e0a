// Stand-in for CameraX's CameraStateRegistry (androidx.camera is not served): the registry the
// cameras of one factory share to decide which may open. This device has no camera, so nothing
// registers with it.
package camerainternal;

public final class CameraCoordinator {
}
