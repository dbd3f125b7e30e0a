package co.sylavik.shared.util;

/**
 * How media is scaled into its frame: fitting both sides (the whole of it shows) or a single side
 * (it fills the frame and the rest is cropped).
 */
public enum Aspect {
    FIT_BOTH_SIDES,
    FIT_SINGLE_SIDE
}
