/*
 * Holds the settings for an onboarding step of type "superpowers": title and subtitle, several
 * colors, and flags for a dark scrim and bottom bar blur. Getters return each field as stored.
 * validate() only checks that title and subtitle are non-null. Unlike the other steps' validate(),
 * it leaves the color fields unchanged and unchecked.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;

public class OnboardingStepSuperPowers extends OnboardingStep {
    public final static String  LABEL = "superpowers";
    /**
     * These first fields have package-private access, while the later ones are private.
     */
    String                      backgroundColor;
    String                      backgroundImage;
    boolean                     darkScrim;
    String                      titleColor;
    String                      subtitleColor;
    String                      progressBarColor;
    boolean                     bottomBarBlur;
    private String              bottomBarColor;
    private String              ctaColor;
    private String              ctaTextColor;
    private String              title;
    private String              subtitle;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBottomBarColor() {
        return bottomBarColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getProgressBarColor(){
        return progressBarColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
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

    public boolean hasBottomBarBlur() {
        return bottomBarBlur;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    @Override
    public void validate() throws RuntimeException {
        // Both texts are checked, so a missing title fails here just as a missing subtitle does.
        CommonUtils.checkNotNull(title, "expected a non-null reference for %s", "title");
        CommonUtils.checkNotNull(subtitle, "expected a non-null reference for %s", "subtitle");
    }

}
