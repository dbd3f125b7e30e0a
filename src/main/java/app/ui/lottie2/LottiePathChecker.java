package app.ui.lottie2;

import android.net.Uri;

import java.util.Locale;

import text.StringUtils;

/**
 * Tells lottie animations from images: a bundled raw resource name, or a url to a .json file, is
 * an animation; any other url is an image.
 */
public final class LottiePathChecker {
    private LottiePathChecker() {
    }

    public static boolean isLottieSource(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (!StringUtils.isUrl(path)) {
            return true;
        }
        String filePath = Uri.parse(path).getPath();
        return filePath != null && filePath.toLowerCase(Locale.ROOT).endsWith(".json");
    }
}
