/*
 * Read-only view of camera control mode, torch and zoom state as LiveData, and rotation.
 */
package app.capture;

import dispatch.CameraControlState;

public interface CameraStateProvider {
    CameraControlState.Mode getCameraControl();

    androidx.lifecycle.LiveData getTorchState();

    androidx.lifecycle.LiveData getZoomState();

    int getRotation(int rotation);
}
