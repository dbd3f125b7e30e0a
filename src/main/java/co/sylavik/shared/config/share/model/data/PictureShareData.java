/*
 * Picture share payload: every URL share field from UrlShareData plus extra parameters. ShareData
 * stores it apart from plain URL payloads, under type PICTURE, even though it is a UrlShareData.
 */
package co.sylavik.shared.config.share.model.data;

import share.ExtraParameters;
import share.WebViewShareButtonsParameters;

public class PictureShareData extends UrlShareData {
    private ExtraParameters extraParameters;

    public PictureShareData(String link, String title, String description, String image,
                            WebViewShareButtonsParameters webViewShareButtonsParameters, ExtraParameters extraParameters) {
        super(link, title, description, image, webViewShareButtonsParameters);
        this.extraParameters = extraParameters;
    }

    public ExtraParameters getExtraParameters() {
        return extraParameters;
    }
}
