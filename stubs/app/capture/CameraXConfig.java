// Stand-in for CameraX's CameraXConfig (camera-core is not served): the configuration CameraX is
// initialised with. This device has no camera, so it carries nothing.
package app.capture;

public final class CameraXConfig {
}
