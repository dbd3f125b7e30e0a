package camerainternal;

/**
 * One camera the device offers, with its details.
 */
public interface CameraHandle {
    CameraDetailsInternal getInfo();
}
