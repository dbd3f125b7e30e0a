/*
 * Holds a web page share: ShareParams keeps the uri, the request and the page url as target id,
 * with the data type fixed to URL. This subclass adds the page metadata and the share button
 * parameters.
 */
package params;

import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.UrlMetaData;
import share.WebViewShareButtonsParameters;

/** A web page share: the page's title, description and image, and its share button. */
public final class UrlParameters extends ShareParams {
    public final UrlMetaData urlMetaData;
    public final WebViewShareButtonsParameters buttons;

    public UrlParameters(DeepLinkUri uri, ShareRequest request, String targetId, UrlMetaData urlMetaData,
                         WebViewShareButtonsParameters buttons) {
        // PictureParameters carries these same fields plus extras, but sets PICTURE.
        super(uri, request, targetId, ShareDataType.URL);
        this.urlMetaData = urlMetaData;
        this.buttons = buttons;
    }

    public UrlMetaData getUrlMetaData() {
        return urlMetaData;
    }

    public WebViewShareButtonsParameters getButtons() {
        return buttons;
    }
}
