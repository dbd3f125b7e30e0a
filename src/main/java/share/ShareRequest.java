package share;

/**
 * What a web page screen asks to share: the page's html, its url, the title to use when the page
 * has none, and the screen it is shared from.
 */
public final class ShareRequest {
    public final String html;
    public final String url;
    public final String fallbackTitle;
    public final String screenName;

    public ShareRequest(String html, String url, String fallbackTitle, String screenName) {
        this.html = html;
        this.url = url;
        this.fallbackTitle = fallbackTitle;
        this.screenName = screenName;
    }
}
