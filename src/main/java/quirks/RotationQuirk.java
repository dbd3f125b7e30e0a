package quirks;

/**
 * Camera quirk marker: the device ignores the JPEG rotation option of a still capture, so the
 * option is not set.
 */
public final class RotationQuirk {
}
