package co.sylavik.shared.ruleengine.data.editorial;

/**
 * How the video trailers of editorial and today cards play: by themselves as they come into view,
 * or only when tapped.
 */
public enum VideoTrailerMode {
    AUTOPLAY,
    TAP_TO_PLAY;

    /** The mode when a config sets none. */
    public static VideoTrailerMode defaultMode() {
        return AUTOPLAY;
    }
}
