package app.deeplink.share;

/** Whether keyword values put into a share template must be URL-encoded. */
public final class ShareEncoding {

    private ShareEncoding() {
    }

    /** True when the template is a web address, so the values land in its query or path. */
    public static boolean isEncodingRequired(String template) {
        if (template == null) {
            return false;
        }
        String trimmed = template.trim().toLowerCase(java.util.Locale.US);
        return trimmed.startsWith("http://") || trimmed.startsWith("https://");
    }
}
