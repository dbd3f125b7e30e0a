package share;

/**
 * The share button of a shared web page or picture, as a share link asks for it: whether it shows
 * ("isShare"), its title, its type and, for web pages, the url it shares. Each is passed on as the
 * query parameter of the same name; null ones are left out.
 */
public final class WebViewShareButtonsParameters {
    public final String isShare;
    public final String shareButtonTitle;
    public final String shareButtonType;
    public final String shareButtonUrl;

    public WebViewShareButtonsParameters(String isShare, String shareButtonTitle, String shareButtonType, String shareButtonUrl) {
        this.isShare = isShare;
        this.shareButtonTitle = shareButtonTitle;
        this.shareButtonType = shareButtonType;
        this.shareButtonUrl = shareButtonUrl;
    }
}
