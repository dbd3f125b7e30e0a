/*
 * Describes a free-text input onboarding step: its texts, placeholder, images, colors and display
 * flags. validate requires title, subtitle and cta and normalizes and checks the color fields.
 */
package co.sylavik.shared.data;

import text.StringUtils;
import app.shake.CommonUtils;

public class OnboardingStepWriting extends OnboardingStep {
    public static final String LABEL = "writing";

    /**
     * These fields are package-private, so code in this package can set them directly as well as
     * through createInstance.
     */
    String backgroundImage;
    boolean singleLine;
    String textColor;
    String ctaTextColor;
    String cta;
    String ctaBackgroundColor;
    String backgroundColor;
    String image;
    boolean darkScrim;
    String subtitle;
    String titleColor;
    String subtitleColor;
    String title;
    String placeholder;
    boolean skipEnabled;
    boolean savePlaceholderValueByDefault;

    /**
     * Sets stepId, which is inherited from OnboardingStep, and the three texts that validate
     * requires. Colors stay null and flags stay false.
     */
    public static OnboardingStepWriting createInstance(String stepId, String title, String subtitle, String cta) {
        OnboardingStepWriting stepWriting = new OnboardingStepWriting();
        stepWriting.stepId = stepId;
        stepWriting.title = title;
        stepWriting.subtitle = subtitle;
        stepWriting.cta = cta;
        return stepWriting;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCta() {
        return cta;
    }

    public String getCtaBackgroundColor() {
        return ctaBackgroundColor;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getImage() {
        return image;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getType() {
        return LABEL;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean shouldSavePlaceholderValueByDefault() {
        return savePlaceholderValueByDefault;
    }

    @Override
    public void validate() throws RuntimeException {
        // placeholder, image and backgroundImage are not checked here.
        CommonUtils.checkNotNullFormat(title, "expected a non-null reference for %s", "title");
        CommonUtils.checkNotNullFormat(subtitle, "expected a non-null reference for %s", "subtitle");
        CommonUtils.checkNotNullFormat(cta, "expected a non-null reference for %s", "cta");

        // Empty colors become null before checkColorPattern runs, so validate changes the instance
        // and a blank color reaches the pattern check as null.
        ctaTextColor = StringUtils.emptyToNull(ctaTextColor);
        backgroundColor = StringUtils.emptyToNull(backgroundColor);
        ctaBackgroundColor = StringUtils.emptyToNull(ctaBackgroundColor);
        subtitleColor = StringUtils.emptyToNull(subtitleColor);
        titleColor = StringUtils.emptyToNull(titleColor);
        textColor = StringUtils.emptyToNull(textColor);

        CommonUtils.checkColorPattern("ctaTextColor", ctaTextColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("ctaBackgroundColor", ctaBackgroundColor);
        CommonUtils.checkColorPattern("subtitleColor", subtitleColor);
        CommonUtils.checkColorPattern("titleColor", titleColor);
        CommonUtils.checkColorPattern("textColor", textColor);
    }
}
