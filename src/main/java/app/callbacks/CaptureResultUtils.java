package app.callbacks;

/**
 * Receives the results of a capture session; set on a CaptureSessionCallback.
 */
public interface CaptureResultUtils {
}
