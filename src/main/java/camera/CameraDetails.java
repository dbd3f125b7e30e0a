package camera;

/**
 * What the app knows about one camera. Implementations also implement
 * {@link camerainternal.CameraDetailsInternal}.
 */
public interface CameraDetails {
}
