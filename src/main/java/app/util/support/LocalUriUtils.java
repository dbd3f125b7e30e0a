package app.util.support;

/** Local file paths as file:// URIs. */
public final class LocalUriUtils {

    public static final String FILE_SCHEME = "file://";

    private LocalUriUtils() {
    }

    /** "/data/x.png" gives "file:///data/x.png". */
    public static String toLocalUri(String path) {
        return FILE_SCHEME + path;
    }
}
