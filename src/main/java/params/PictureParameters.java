/*
 * Holds a picture share parsed from a deep link. ShareParams keeps the uri, request and target id,
 * with the data type fixed to PICTURE. This subclass adds the page metadata, the share button
 * parameters and the extras that ShareParamsParser builds from the query.
 */
package params;

import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.UrlMetaData;
import share.ExtraParameters;
import share.WebViewShareButtonsParameters;

/** A picture share: the picture's texts and image, its share button and the page's extras. */
public final class PictureParameters extends ShareParams {
    public final UrlMetaData urlMetaData;
    public final WebViewShareButtonsParameters buttons;
    /**
     * In the parser, the extras repeat the query's title and description and add the config key
     * and three colours.
     */
    public final ExtraParameters extras;

    public PictureParameters(DeepLinkUri uri, ShareRequest request, String targetId, UrlMetaData urlMetaData,
                             WebViewShareButtonsParameters buttons, ExtraParameters extras) {
        // Fixing PICTURE here means a picture share never reports URL as its data type, even
        // though it carries the same page fields as UrlParameters.
        super(uri, request, targetId, ShareDataType.PICTURE);
        this.urlMetaData = urlMetaData;
        this.buttons = buttons;
        this.extras = extras;
    }

    public UrlMetaData getUrlMetaData() {
        return urlMetaData;
    }

    public WebViewShareButtonsParameters getButtons() {
        return buttons;
    }

    public ExtraParameters getExtras() {
        return extras;
    }
}
