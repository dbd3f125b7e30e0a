/*
 * Enumerates five camera access outcomes, from uninitiated through authorized, not authorized,
 * denied and failed.
 */
package app.callbacks4;

public enum CameraAccessStatus {
    UNINITIATED, AUTHORIZED, NOT_AUTHORIZED, DENIED, FAILED
}
