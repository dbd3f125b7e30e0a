package app.capture;

import dispatch.CameraControlState;

/**
 * Gives read access to the camera control mode, the torch and zoom state, and a rotation value.
 */
public interface CameraStateProvider {
    CameraControlState.Mode getCameraControl();

    androidx.lifecycle.a0_2 getTorchState();

    androidx.lifecycle.a0_2 getZoomState();

    int getRotation(int rotation);
}
