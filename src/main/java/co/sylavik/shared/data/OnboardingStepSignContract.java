/*
 * Holds the settings for an onboarding step of type "contract": texts, colors, a dark-scrim flag
 * and animation timings with built-in defaults. Callers read the values through plain getters.
 * validate() requires a subtitle, then rewrites the five text color fields with
 * StringUtils.emptyToNull and checks each against CommonUtils.checkColorPattern. Because
 * validate() changes those fields, getters called after it return the rewritten values.
 */
package co.sylavik.shared.data;

import text.StringUtils;
import app.shake.CommonUtils;

public class OnboardingStepSignContract extends OnboardingStep {
    /**
     * getType returns this constant, so every instance reports the same type key.
     */
    public static final String          LABEL                         = "contract";

    private String                      backgroundColor;
    private String                      backgroundImage;
    /**
     * Starts as true, so a step is animated unless the field is explicitly set to false.
     */
    private boolean                     isAnimated                    = true;
    private String                      titleColor;
    private String                      subtitleColor;
    private String                      congratTextColor;

    private String                      ctaColor;
    private String                      hintColor;
    private String                      title;
    private String                      subtitle;
    private String                      congratText1;
    private String                      congratText2;
    private String                      congratText3;
    private String                      hint;
    /**
     * Defaults to false and is read through hasDarkScrim rather than a get-prefixed getter.
     */
    private boolean                     darkScrim;

    /**
     * These timing defaults are returned as stored unless the field is set. They are floats,
     * unlike the int millisecond ctaAppearDelay below.
     */
    private float                       subtitleAppearDuration        = 1.2f;
    private float                       subtitleAppearDelay           = 0.2f;
    private float                       titleAppearDuration           = 0.6f;
    private float                       titleAppearDelay              = 0.06f;
    private float                       hintAndCtaAppearDuration      = 0.3f;
    /**
     * Milliseconds between the end of the subtitle animation and the hint and CTA reveal.
     */
    private int                         ctaAppearDelay;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCongratText1() {
        return congratText1;
    }

    public String getCongratText2() {
        return congratText2;
    }

    public String getCongratText3() {
        return congratText3;
    }

    public String getCongratTextColor() {
        return congratTextColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getHint() {
        return hint;
    }

    public float getHintAndCtaAppearDuration() {
        return hintAndCtaAppearDuration;
    }

    public int getCtaAppearDelay() {
        return ctaAppearDelay;
    }

    public String getHintColor() {
        return hintColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getSubtitleAppearDelay() {
        return subtitleAppearDelay;
    }

    public float getSubtitleAppearDuration() {
        return subtitleAppearDuration;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTitle() {
        return title;
    }

    public float getTitleAppearDelay() {
        return titleAppearDelay;
    }

    public float getTitleAppearDuration() {
        return titleAppearDuration;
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

    public boolean isAnimated() {
        return isAnimated;
    }

    @Override
    public void validate() throws RuntimeException {
        // subtitle is the only text checked for null. title, hint and the three congrat texts may
        // stay null.
        CommonUtils.checkNotNull(subtitle, "expected a non-null reference for %s", "subtitle");

        // The colors go through emptyToNull before the pattern checks below, and the results are
        // written back to the fields. Later getters therefore return the rewritten value, not the
        // original input.
        titleColor = StringUtils.emptyToNull(titleColor);
        subtitleColor = StringUtils.emptyToNull(subtitleColor);
        congratTextColor = StringUtils.emptyToNull(congratTextColor);
        ctaColor = StringUtils.emptyToNull(ctaColor);
        hintColor = StringUtils.emptyToNull(hintColor);

        // Each check receives the field's name as its first argument, so a failure report can
        // point at the offending field.
        CommonUtils.checkColorPattern("titleColor", titleColor);
        CommonUtils.checkColorPattern("subtitleColor", subtitleColor);
        CommonUtils.checkColorPattern("congratTextColor", congratTextColor);
        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("hintColor", hintColor);
    }

}
