package image;

/**
 * Turns a stored image path into an address an image loader can open: addresses with a scheme
 * (http, https, file, content, ...) stay as they are, a ritual header names the app's drawable of its
 * name (ritualHeader://morning: drawable/morning), absolute paths become file addresses and any
 * other path names a bundled asset.
 */
public final class ImageUrls {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String RITUAL_HEADER = "ritualHeader://";
    private static final String DRAWABLE_PREFIX = "android.resource://co.sylavik.app/drawable/";

    private ImageUrls() {
    }

    public static String toUrl(String path) {
        if (path != null && path.startsWith(RITUAL_HEADER)) {
            return DRAWABLE_PREFIX + path.substring(RITUAL_HEADER.length());
        }
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        if (path.startsWith("/")) {
            return "file://" + path;
        }
        return ASSET_PREFIX + path;
    }
}
