/*
 * Describes the home page's top image card, filled through setters and checked by validate. equals
 * and hashCode use only the eight fields declared here, not any state of WelcomeHeaderContent.
 * validate requires id and imagePath, rewrites null background colors to empty strings before
 * their pattern checks, and then validates each CTA that is set, so one bad nested CTA fails the
 * whole card. Because validate changes fields, both here and in the nested CTAs, a card's equality
 * and hash can differ before and after the call.
 */
package co.sylavik.shared.ruleengine.data;

import app.shake.CommonUtils;

import text.StringUtils;

import java.util.Objects;

/**
 * App content for top image content for home page.
 */
public class HomeTopImageContent extends WelcomeHeaderContent {
    private String id;
    private String imagePath;
    private String videoPath;
    /**
     * Either CTA may be null; validate skips a null one and equals compares them null-safely.
     */
    private CtaConfig positiveCtaConfig; // Nullable
    private CtaConfig negativeCtaConfig; // Nullable
    private String deeplink; // Nullable
    private String topBackgroundColor; // Nullable
    private String bottomBackgroundColor; // Nullable

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public CtaConfig getPositiveCtaConfig() {
        return positiveCtaConfig;
    }

    public CtaConfig getNegativeCtaConfig() {
        return negativeCtaConfig;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getTopBackgroundColor() {
        return topBackgroundColor;
    }

    public String getBottomBackgroundColor() {
        return bottomBackgroundColor;
    }

    @Override
    public boolean equals(Object maybeOther) {
        if (this == maybeOther) {
            return true;
        }

        if (!(maybeOther instanceof HomeTopImageContent)) {
            return false;
        }

        HomeTopImageContent other = (HomeTopImageContent) maybeOther;

        // videoPath is nullable and compared null-safely in both equals and hashCode.
        // id and imagePath are dereferenced and must be non-null.
        return id.equals(other.id) &&
                imagePath.equals(other.imagePath) &&
                Objects.equals(videoPath, other.videoPath) &&
                Objects.equals(positiveCtaConfig, other.positiveCtaConfig) &&
                Objects.equals(negativeCtaConfig, other.negativeCtaConfig) &&
                Objects.equals(deeplink, other.deeplink) &&
                Objects.equals(topBackgroundColor, other.topBackgroundColor) &&
                Objects.equals(bottomBackgroundColor, other.bottomBackgroundColor);
    }

    @Override
    public int hashCode() {
        // Covers the same eight fields as equals, so equal cards hash alike.
        return Objects.hash(
                id,
                imagePath,
                videoPath,
                positiveCtaConfig,
                negativeCtaConfig,
                deeplink,
                topBackgroundColor,
                bottomBackgroundColor
        );
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setPositiveCtaConfig(CtaConfig positiveCtaConfig) {
        this.positiveCtaConfig = positiveCtaConfig;
    }

    public void setNegativeCtaConfig(CtaConfig negativeCtaConfig) {
        this.negativeCtaConfig = negativeCtaConfig;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    /**
     * Validates the top image's properties.
     *
     * @throws IllegalArgumentException if not a valid top image card
     */
    public void validate() {
        // id and imagePath are checked before any field is rewritten, so a card missing either
        // fails without its colors being touched.
        CommonUtils.checkNotEmptyMessage("'id' shouldn't be empty", id);
        CommonUtils.checkNotEmptyMessage("'imagePath' shouldn't be empty", imagePath);

        // Turning null into "" gives checkColorPattern a string to check; afterwards these getters
        // return "" rather than null.
        this.topBackgroundColor = StringUtils.nullToEmpty(this.topBackgroundColor);
        this.bottomBackgroundColor = StringUtils.nullToEmpty(this.bottomBackgroundColor);
        CommonUtils.checkColorPattern("topBackgroundColor", this.topBackgroundColor);
        CommonUtils.checkColorPattern("bottomBackgroundColor", this.bottomBackgroundColor);

        // A present CTA's own validate also turns its null background colors into "", so this call
        // changes the nested objects too.
        if (this.positiveCtaConfig != null) {
            this.positiveCtaConfig.validate();
        }

        if (this.negativeCtaConfig != null) {
            this.negativeCtaConfig.validate();
        }
    }
}
