// Stand-in for camera-camera2's Camera2CameraControlImpl (camera-camera2 is not served): the
// camera control whose use count keeps it active. This device has no camera.
package androidx.camera.camera2.internal;

public class Camera2CameraControlImpl {

    private int useCount;

    public void incrementUseCount() {
        useCount++;
    }

    public void decrementUseCount() {
        useCount--;
    }
}
