/*
 * Describes a download screen: a background image, a Lottie animation link, a title, a title color
 * and a dark scrim flag.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;
import text.StringUtils;
import java.io.Serializable;

public class DownloadScreenConfig implements Serializable, Validatable {
    private String backgroundImage;
    private String lottieUrl;
    private String title;
    private String titleColor;

    private boolean darkScrim;

    /**
     * Builds through the three-argument constructor, so titleColor stays null and darkScrim stays
     * false.
     */
    public static DownloadScreenConfig createInstance(String backgroundImage, String lottieUrl, String title) {
        return new DownloadScreenConfig(backgroundImage, lottieUrl, title);
    }

    public DownloadScreenConfig() {
    }

    public DownloadScreenConfig(String backgroundImage, String lottieUrl, String title) {
        this.backgroundImage = backgroundImage;
        this.lottieUrl = lottieUrl;
        this.title = title;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * hasBackgroundImage and hasLottieUrl report non-blank values through StringUtils.isNotBlank,
     * so callers can skip blank links.
     */
    public boolean hasBackgroundImage() {
        return StringUtils.isNotBlank(backgroundImage);
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public boolean hasLottieUrl() {
        return StringUtils.isNotBlank(lottieUrl);
    }

    @Override
    public void validate() throws RuntimeException {
        // The title is the only required field. titleColor is optional and is set to null when
        // blank, before its pattern check.
        CommonUtils.checkNotNullMessage(title, "title==null");
        titleColor = StringUtils.nullIfBlank(titleColor);
        CommonUtils.checkColorPattern("titleColor", titleColor);
    }
}
