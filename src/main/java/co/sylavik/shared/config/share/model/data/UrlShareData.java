/*
 * Holds the link, title, description, image and web view share-button parameters of a URL share,
 * each set once in the constructor and then read through getters. No value is checked or
 * defaulted, so any of them can be null.
 */
package co.sylavik.shared.config.share.model.data;

import share.WebViewShareButtonsParameters;

public class UrlShareData {
    private String link;
    private String title;
    private String description;
    private String image;
    private WebViewShareButtonsParameters webViewShareButtonsParameters;

    /**
     * The first four arguments are all Strings in the order link, title, description, image, so
     * swapping two of them still compiles.
     */
    public UrlShareData(String link, String title, String description, String image,
                        WebViewShareButtonsParameters webViewShareButtonsParameters) {
        this.link = link;
        this.title = title;
        this.description = description;
        this.image = image;
        this.webViewShareButtonsParameters = webViewShareButtonsParameters;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public WebViewShareButtonsParameters getWebViewShareButtonsParameters() {
        return webViewShareButtonsParameters;
    }
}
