package app.deeplink.share;

import android.net.Uri;

/** Helpers for deep links. */
public final class DeeplinkUtils {

    private DeeplinkUtils() {
    }

    /** True when the link is a web address (http or https), which opens outside the app. */
    public static boolean isExternal(String deeplink) {
        if (deeplink == null) {
            return false;
        }
        String scheme = Uri.parse(deeplink.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
