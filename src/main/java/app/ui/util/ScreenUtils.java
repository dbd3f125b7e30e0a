package app.ui.util;

import android.content.res.Configuration;

/**
 * Screen size classes.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The compact width class: narrower than 600 dp, as most phones held upright. */
    public static boolean isCompactWidth(Configuration configuration) {
        return configuration.screenWidthDp < 600;
    }
}
