/*
 * Holds the settings for an onboarding step of type "video": the video and sound URLs, optional
 * title and subtitle, a positive CTA and a negative button, colors, reveal delays and playback
 * flags. It can also hold an optional FloatingBottomViewConfig. The has* and should* methods
 * derive presence from the stored text fields, and the reveal checks also use the delays.
 * validate() requires a url and rewrites the color fields with emptyToNull before pattern checks.
 * It then enforces that a looped video can be left, checks the opacity ranges, and when a floating
 * bottom view is set, rejects every CTA and negative button field before validating that config.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.util.Aspect;
import text.StringUtils;
import app.shake.CommonUtils;

public class OnboardingStepVideo extends OnboardingStep {
    public final static String LABEL = "video";

    private String              backgroundColor;
    private String              soundUrl;
    private String              ctaTextColor;
    private String              textColor;
    private String              closeButtonColor;
    private String              negativeButtonTextColor;
    private String              transitionCircleColor;
    private String              subtitleColor;

    private boolean             darkScrim;

    private String              ctaColor;
    private String              title;
    private String              subtitle;
    private String              url;
    private String              negativeButtonDeeplink;
    private boolean             loopVideo;
    /**
     * Both delays are in milliseconds, as the InSeconds getters show. The default of 0 makes
     * hasButtonsAnimation and hasTextsAnimation false, since those require a positive delay.
     */
    private int                 showButtonsDelay              = 0;
    private int                 showTextDelay                 = 0;
    private boolean             showCloseButton;
    private boolean             storyAnimations;
    private boolean             shouldCloseAnimated;

    /**
     * The boxed Double lets null mean "unset". validate checks the 0 to 1 range only when a value
     * is present.
     */
    private Double               negativeButtonBackgroundOpacity;
    private String              negativeButtonBackground;
    private String              negativeButtonText;
    private String              endVideoDeeplink;
    private String              tallScreenUrl;
    private Double              colorCtaOpacity;
    private String              ctaText;
    private String              deepLink;
    private boolean             pauseOnLastFrame;
    private boolean             showPulseAnimation;
    private boolean             showCloseButtonOnTap;
    /**
     * Defaults to FIT_BOTH_SIDES when no aspect is set.
     */
    private Aspect              aspect                        = Aspect.FIT_BOTH_SIDES;

    /**
     * When non-null, this config takes the place of the CTA and negative button: validate requires
     * all of their fields to be null.
     */
    private FloatingBottomViewConfig floatingBottomViewConfig;

    /**
     * Sets only stepId and url, leaving every other field at its default. A null url passed here
     * is not rejected until validate runs.
     */
    public static OnboardingStepVideo createInstance(String stepId, String url) {
        OnboardingStepVideo step = new OnboardingStepVideo();
        step.stepId = stepId;
        step.url = url;
        return step;
    }

    /**
     * Same as the two-argument factory, plus title and subtitle. Either may be null or empty, in
     * which case hasTitle, hasSubtitle and hasText reflect that.
     */
    public static OnboardingStepVideo createInstance(String stepId, String url, String title, String subtitle) {
        OnboardingStepVideo step = new OnboardingStepVideo();
        step.stepId = stepId;
        step.url = url;
        step.title = title;
        step.subtitle = subtitle;
        return step;
    }

    public Aspect getAspect() {
        return aspect;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCloseButtonColor() {
        return closeButtonColor;
    }

    public Double getColorCtaOpacity() {
        return colorCtaOpacity;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    /**
     * The opacity is fixed rather than configurable: 0.2 when darkScrim is set, otherwise 0.
     */
    public double getDarkScrimOpacity() {
        if (!hasDarkScrim()) {
            return 0;
        }
        return 0.2;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getEndVideoDeeplink() {
        return endVideoDeeplink;
    }

    public FloatingBottomViewConfig getFloatingBottomViewConfig() {
        return floatingBottomViewConfig;
    }

    public String getNegativeButtonBackground() {
        return negativeButtonBackground;
    }

    public Double getNegativeButtonBackgroundOpacity() {
        return negativeButtonBackgroundOpacity;
    }

    public String getNegativeButtonDeeplink() {
        return negativeButtonDeeplink;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public int getShowButtonsDelay() {
        return showButtonsDelay;
    }

    public double getShowButtonsDelayInSeconds() {
        // The division by 1000.0 keeps the fraction. For example, 1500 gives 1.5 and 250 gives
        // 0.25, where integer division would give 1 and 0.
        return showButtonsDelay / 1000.0;
    }

    public int getShowTextDelay() {
        return showTextDelay;
    }

    public double getShowTextDelayInSeconds() {
        return showTextDelay / 1000.0;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTallScreenUrl() {
        return tallScreenUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTransitionCircleColor() {
        return transitionCircleColor;
    }

    @Override
    public String getType() {
        return LABEL;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param preferTallScreenUrl to indicate to choose the tall screen url, if set.
     */
    public String getUrlToFetch(boolean preferTallScreenUrl) {
        // The tall screen URL is used only when the caller asks for it and the field is non-empty.
        // For example, preferTallScreenUrl true with an empty tallScreenUrl falls back to getUrl.
        if (preferTallScreenUrl && StringUtils.isNotEmpty(getTallScreenUrl())) {
            return getTallScreenUrl();
        } else {
            return getUrl();
        }
    }

    public boolean hasBackgroundColor() {
        return StringUtils.isNotEmpty(backgroundColor);
    }

    public boolean hasButtonsAnimation() {
        // At least one button must have text and the delay must be positive. For example, with
        // ctaText set and showButtonsDelay 0, the result is false. A step with a floating bottom
        // view can never return true, because validate forces both button texts to be null.
        return (hasPositiveButton() || hasNegativeButton()) && getShowButtonsDelay() > 0;
    }

    public boolean hasCtaColor() {
        return StringUtils.isNotEmpty(ctaColor);
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public boolean hasFloatingBottomViewConfig(){
        return floatingBottomViewConfig != null;
    }

    public boolean hasNegativeButton() {
        // A negative button exists exactly when its text is non-empty. Its background and deeplink
        // alone do not count.
        return StringUtils.isNotEmpty(negativeButtonText);
    }

    public boolean hasNegativeButtonColor() {
        return StringUtils.isNotEmpty(negativeButtonBackground);
    }

    public boolean hasPositiveButton() {
        // A positive button exists exactly when ctaText is non-empty, independent of ctaColor or
        // deepLink.
        return StringUtils.isNotEmpty(ctaText);
    }

    public boolean hasStoryAnimations() {
        return storyAnimations;
    }

    public boolean hasSubtitle() {
        return StringUtils.isNotEmpty(subtitle);
    }

    public boolean hasText() {
        // True if either text is present. For example, an empty title with subtitle "x" gives
        // true.
        return StringUtils.isNotEmpty(title) || StringUtils.isNotEmpty(subtitle);
    }

    public boolean hasTextsAnimation() {
        return hasText() && getShowTextDelay() > 0;
    }

    public boolean hasTitle() {
        return StringUtils.isNotEmpty(title);
    }

    public boolean isPauseOnLastFrame() {
        return pauseOnLastFrame;
    }

    public boolean isShouldCloseAnimated() {
        return shouldCloseAnimated;
    }

    public boolean isVideoLooped() {
        return loopVideo;
    }

    /**
     * Only the four texts have setters. Because the has* methods read the fields directly, a
     * change made here shows up in them at once.
     */
    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean shouldShowCloseButton() {
        return showCloseButton;
    }

    public boolean shouldShowCloseButtonOnTap() {
        return showCloseButtonOnTap;
    }

    public boolean shouldShowPulseAnimation() {
        return showPulseAnimation;
    }

    @Override
    public void validate() throws RuntimeException {
        // url is the only field required to be non-null; tallScreenUrl and soundUrl are optional.
        CommonUtils.checkNotNull(url, "expected a non-null reference for %s", "url");

        // The colors are rewritten with emptyToNull before the pattern checks, and the results
        // stay in the fields for the getters and the null checks further down.
        ctaColor = StringUtils.emptyToNull(ctaColor);
        backgroundColor = StringUtils.emptyToNull(backgroundColor);
        ctaTextColor = StringUtils.emptyToNull(ctaTextColor);
        textColor = StringUtils.emptyToNull(textColor);
        closeButtonColor = StringUtils.emptyToNull(closeButtonColor);
        negativeButtonTextColor = StringUtils.emptyToNull(negativeButtonTextColor);
        transitionCircleColor = StringUtils.emptyToNull(transitionCircleColor);
        subtitleColor = StringUtils.emptyToNull(subtitleColor);

        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("ctaTextColor", ctaTextColor);
        CommonUtils.checkColorPattern("textColor", textColor);
        CommonUtils.checkColorPattern("closeButtonColor", closeButtonColor);
        CommonUtils.checkColorPattern("negativeButtonTextColor", negativeButtonTextColor);
        CommonUtils.checkColorPattern("transitionCircleColor", transitionCircleColor);
        CommonUtils.checkColorPattern("subtitleColor", subtitleColor);
        // A looped video must offer some way to leave the step
        CommonUtils.checkArgumentMessage(!loopVideo || showCloseButton || hasNegativeButton() || hasPositiveButton()
                                || StringUtils.isNotEmpty(endVideoDeeplink), "No means of finishing video step");
        // The bounds are inclusive: 0.0 and 1.0 pass, -0.1 fails the first check and 1.2 fails the
        // second.
        if (colorCtaOpacity != null) {
            CommonUtils.checkArgumentMessage(colorCtaOpacity >= 0.0, "CTA opacity smaller than 0");
            CommonUtils.checkArgumentMessage(colorCtaOpacity <= 1.0, "CTA opacity larger than 1");
        }
        if (negativeButtonBackgroundOpacity != null) {
            CommonUtils.checkArgumentMessage(negativeButtonBackgroundOpacity >= 0.0, "Negative button background opacity smaller than 0");
            CommonUtils.checkArgumentMessage(negativeButtonBackgroundOpacity <= 1.0, "Negative button background opacity larger than 1");
        }
        // These checks run after the loop check. So a looped video with a floating bottom view can
        // satisfy that check only through showCloseButton or endVideoDeeplink, because both button
        // texts must be null here. The three color fields are tested after their emptyToNull
        // rewrite, while ctaText, deepLink and the other strings are tested as stored.
        if(floatingBottomViewConfig != null){
            CommonUtils.checkArgument(ctaColor == null, "expected a null reference for %s", "ctaColor");
            CommonUtils.checkArgument(ctaTextColor == null, "expected a null reference for %s", "ctaTextColor");
            CommonUtils.checkArgument(ctaText == null, "expected a null reference for %s", "ctaText");
            CommonUtils.checkArgument(deepLink == null, "expected a null reference for %s", "deepLink");
            CommonUtils.checkArgument(negativeButtonText == null, "expected a null reference for %s", "negativeButtonText");
            CommonUtils.checkArgument(negativeButtonBackground == null, "expected a null reference for %s", "negativeButtonBackground");
            CommonUtils.checkArgument(negativeButtonTextColor == null, "expected a null reference for %s", "negativeButtonTextColor");
            CommonUtils.checkArgument(negativeButtonDeeplink == null, "expected a null reference for %s", "negativeButtonDeeplink");
            // The nested config is validated last, only after every field of this step has passed
            // its own checks.
            floatingBottomViewConfig.validate();
        }
    }

}
