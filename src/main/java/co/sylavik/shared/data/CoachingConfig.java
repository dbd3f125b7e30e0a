/*
 * Carries coaching settings: free-play and scroll limits, a floating call-to-action with its deep
 * link, text, colors and sizes, notification text, a home card and time frames. validate requires
 * the deep link and the call-to-action text and turns blank color strings into null. It then
 * checks each color's pattern, applies a stricter parse to pay deep links, and validates the home
 * card if one is present. clone returns a separate instance whose texts can be changed through the
 * setters without touching the source.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;
import text.StringUtils;
import deeplink.PayDeepLink;
import java.util.List;
import logging.LazyUtils;

public class CoachingConfig implements Validatable {

    private Integer freePlayTimeLimit;
    private Integer freeScrollPercentageLimit;
    private String deepLink;
    private String ctaText;
    private String ctaColor;
    private String backgroundColor;
    private String topSubprintText;
    private String topSubprintColor;
    private Integer topSubprintSize;
    private String subprintText;
    private String subprintColor;
    private Integer subprintSize;
    private String buttonColor;
    private String notificationTitle;
    private String notificationBody;
    private boolean showTerms;
    private CardConfig homeCardConfig;
    private boolean showPulseAnimation;
    private boolean showCtaRightCaret;
    private List<TimeFrame> timeFrames;
    private Integer minTrackingDuration;

    /**
     * Copies field by field from a source that must be non-null. homeCardConfig, timeFrames,
     * notificationTitle and notificationBody are not copied and stay null in the clone. Strings
     * and boxed Integers are immutable, so sharing the references is enough for the copied fields.
     */
    public static CoachingConfig clone(CoachingConfig coachingConfig) {
        CoachingConfig clone = new CoachingConfig();
        clone.freePlayTimeLimit = coachingConfig.freePlayTimeLimit;
        clone.freeScrollPercentageLimit = coachingConfig.freeScrollPercentageLimit;
        clone.deepLink = coachingConfig.deepLink;
        clone.ctaText = coachingConfig.ctaText;
        clone.ctaColor = coachingConfig.ctaColor;
        clone.backgroundColor = coachingConfig.backgroundColor;
        clone.buttonColor = coachingConfig.buttonColor;
        clone.topSubprintText = coachingConfig.topSubprintText;
        clone.topSubprintColor = coachingConfig.topSubprintColor;
        clone.topSubprintSize = coachingConfig.topSubprintSize;
        clone.subprintText = coachingConfig.subprintText;
        clone.subprintColor = coachingConfig.subprintColor;
        clone.subprintSize = coachingConfig.subprintSize;
        clone.showTerms = coachingConfig.showTerms;
        clone.showPulseAnimation = coachingConfig.showPulseAnimation;
        clone.showCtaRightCaret = coachingConfig.showCtaRightCaret;
        clone.minTrackingDuration = coachingConfig.minTrackingDuration;
        return clone;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    /**
     * Exposes deepLink under the floating button name; validate requires it to be non-null.
     */
    public String getFloatingButtonDeepLink() {
        return deepLink;
    }

    /**
     * Returns ctaText, which validate requires to be non-null and which setFloatingButtonText
     * replaces.
     */
    public String getFloatingButtonText() {
        return ctaText;
    }

    public Integer getFreePlayTimeLimit() {
        return freePlayTimeLimit;
    }

    public Integer getFreeScrollPercentageLimit() {
        return freeScrollPercentageLimit;
    }

    public CardConfig getHomeCardConfig() {
        return homeCardConfig;
    }

    public Integer getMinTrackingDuration() {
        return minTrackingDuration;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getSubprintColor() {
        return subprintColor;
    }

    public Integer getSubprintSize() {
        return subprintSize;
    }

    public String getSubprintText() {
        return subprintText;
    }

    public List<TimeFrame> getTimeFrames() {
        return timeFrames;
    }

    public String getTopSubprintColor() {
        return topSubprintColor;
    }

    public Integer getTopSubprintSize() {
        return topSubprintSize;
    }

    public String getTopSubprintText() {
        return topSubprintText;
    }

    /**
     * True only when buttonColor has non-blank content, as StringUtils.isNotBlank decides.
     * buttonColor is not normalized or pattern-checked in validate.
     */
    public boolean hasButtonColor() {
        return StringUtils.isNotBlank(buttonColor);
    }

    /**
     * hasSubprintText and hasTopSubprintText use the same non-blank test, so an empty or
     * whitespace text counts as absent.
     */
    public boolean hasSubprintText() {
        return StringUtils.isNotBlank(subprintText);
    }

    public boolean hasTopSubprintText() {
        return StringUtils.isNotBlank(topSubprintText);
    }

    public boolean isShowTerms() {
        return showTerms;
    }

    public void setFloatingButtonText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setSubprintText(String subprintText) {
        this.subprintText = subprintText;
    }

    public void setTopSubprintText(String topSubprintText) {
        this.topSubprintText = topSubprintText;
    }

    public boolean shouldShowCtaRightCaret() {
        return showCtaRightCaret;
    }

    public boolean shouldShowPulseAnimation() {
        return showPulseAnimation;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullFormat(deepLink, "expected a non-null reference for %s", "deepLink");
        CommonUtils.checkNotNullFormat(ctaText, "expected a non-null reference for %s", "ctaText");

        // Normalizing must come first, so the pattern check receives null rather than an empty or
        // whitespace string.
        ctaColor = StringUtils.nullIfBlank(ctaColor);
        backgroundColor = StringUtils.nullIfBlank(backgroundColor);
        topSubprintColor = StringUtils.nullIfBlank(topSubprintColor);
        subprintColor = StringUtils.nullIfBlank(subprintColor);

        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("topSubprintColor", topSubprintColor);
        CommonUtils.checkColorPattern("subprintColor", subprintColor);

        //Validate pay deeplink url
        if (LazyUtils.parseDeepLink(deepLink).host.equals("pay")){
            PayDeepLink.parseOrThrow(deepLink);
        }
        // The card is optional; when it is set, its own validate normalizes and checks its color.
        if (homeCardConfig != null) {
            homeCardConfig.validate();
        }
    }

    /**
     * Settings for the home card. Only color is normalized and checked; title, the media links and
     * dateFormat are accepted as given.
     */
    public static class CardConfig implements Validatable {
        private String title;
        private String color;
        private String backgroundVideo;
        private String backgroundImage;
        private String fullWidthBackgroundImage;
        private String fullWidthBackgroundVideo;
        private String dateFormat;
        private boolean showCta;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getBackgroundVideo() {
            return backgroundVideo;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getFullWidthBackgroundImage() {
            return fullWidthBackgroundImage;
        }

        public String getFullWidthBackgroundVideo() {
            return fullWidthBackgroundVideo;
        }
        
        public String getDateFormat() {
            return dateFormat;
        }
        
        public boolean shouldShowCta() {
            return showCta;
        }

        @Override
        public void validate() throws RuntimeException {
            // A blank value becomes null before the pattern check, so a blank color is treated as
            // no color.
            color = StringUtils.nullIfBlank(color);

            CommonUtils.checkColorPattern("color", color);
        }
    }
}
