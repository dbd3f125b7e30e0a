package app.ui.util;

/**
 * Shared name for animation log lines.
 */
public final class AnimationHelper {
    public static final String TAG = "AnimationHelper";

    private AnimationHelper() {
    }
}
