/*
 * Base for onboarding question screens, carrying the shared header, button, background, bottom
 * bar, terms and congratulation texts and colors, plus a notifications-permission flag. validate
 * requires positiveButtonText. It then runs all seventeen color fields through emptyToNull in one
 * pass and checkColorPattern in a second, overwriting each field with its normalized value.
 * OnboardingQuestionBirthday and OnboardingQuestionHour call super.validate before their own
 * checks, so these base rules run first for them.
 */
package co.sylavik.shared.data;

import text.StringUtils;

import java.io.Serializable;

import static app.shake.CommonUtils.checkColorPattern;
import static app.shake.CommonUtils.checkNotNullFormat;

public abstract class OnboardingQuestion implements Serializable, Validatable {

    public enum ButtonKind {
        POSITIVE, NEGATIVE
    }

    private String headerTitle;
    private String headerText;

    /**
     * Starts empty, so the non-null check in validate fails only when the value is explicitly set
     * to null; negativeButtonText has no default and no check.
     */
    private String positiveButtonText = "";
    private String negativeButtonText;

    private String backgroundColor;
    private String headerTitleColor;
    private String headerTextColor;
    private String backgroundImage;
    /**
     * Holds the raw flag; shouldApplyBottomBarBlur also requires a non-empty background image
     * before it reports blur.
     */
    private boolean bottomBarBlur;
    private String bottomBarColor;
    private boolean darkScrim;

    private String ctaColor;
    private String ctaTextColor;
    private String errorTextColor;
    private String positiveButtonTextColor;
    private String negativeButtonTextColor;
    private String positiveButtonColor;

    private boolean showTerms;
    private String termsTextColor;
    private String termsLinkColor;
    /**
     * validate checks neither termsUrl nor any text field; it checks only positiveButtonText and
     * the color fields.
     */
    private String termsUrl;

    /**
     * The congratulation texts have no required values even when showCongrat is true; only their
     * colors are pattern-checked.
     */
    private boolean showCongrat;
    private String congratTitle;
    private String congratText;
    private String congratButtonText;
    private String congratTitleColor;
    private String congratTextColor;
    private String congratButtonTextColor;
    private String congratButtonBackgroundColor;
    private String congratBackgroundColor;

    private boolean showNotificationsPermission;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBottomBarColor() {
        return bottomBarColor;
    }

    public String getCongratBackgroundColor() {
        return congratBackgroundColor;
    }

    public String getCongratButtonBackgroundColor() {
        return congratButtonBackgroundColor;
    }

    public String getCongratButtonText() {
        return congratButtonText;
    }

    public String getCongratButtonTextColor() {
        return congratButtonTextColor;
    }

    public String getCongratText() {
        return congratText;
    }

    public String getCongratTextColor() {
        return congratTextColor;
    }

    public String getCongratTitle() {
        return congratTitle;
    }

    public String getCongratTitleColor() {
        return congratTitleColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getErrorTextColor() {
        return errorTextColor;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderTitleColor() {
        return headerTitleColor;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public String getPositiveButtonColor() {
        return positiveButtonColor;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public String getTermsLinkColor() {
        return termsLinkColor;
    }

    public String getTermsTextColor() {
        return termsTextColor;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    /**
     * Returns the stored flag alone; shouldApplyBottomBarBlur gives the combined condition.
     */
    public boolean hasBottomBarBlur() {
        return bottomBarBlur;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public boolean isShowCongrat() {
        return showCongrat;
    }

    public boolean isShowNotificationsPermission() {
        return showNotificationsPermission;
    }

    public boolean isShowTerms() {
        return showTerms;
    }

    /**
     * For example, blur set with an empty backgroundImage gives false, and blur set with any
     * non-empty image path gives true.
     */
    public boolean shouldApplyBottomBarBlur() {
        return StringUtils.isNotEmpty(backgroundImage) && hasBottomBarBlur();
    }

    @Override
    public void validate() throws RuntimeException {
        // This is checked before any normalization, so a missing button label comes up ahead of
        // any color problem.
        checkNotNullFormat(positiveButtonText, "expected a non-null reference for %s", "positiveButtonText");

        // All colors are normalized first and checked in a second pass, so each pattern check sees
        // the value after emptyToNull; a new color field belongs in both lists.
        this.headerTitleColor = StringUtils.emptyToNull(this.headerTitleColor);
        this.congratButtonBackgroundColor = StringUtils.emptyToNull(this.congratButtonBackgroundColor);
        this.congratBackgroundColor = StringUtils.emptyToNull(this.congratBackgroundColor);
        this.congratButtonTextColor = StringUtils.emptyToNull(this.congratButtonTextColor);
        this.congratTextColor = StringUtils.emptyToNull(this.congratTextColor);
        this.backgroundColor = StringUtils.emptyToNull(this.backgroundColor);
        this.bottomBarColor = StringUtils.emptyToNull(this.bottomBarColor);
        this.ctaColor = StringUtils.emptyToNull(this.ctaColor);
        this.ctaTextColor = StringUtils.emptyToNull(this.ctaTextColor);
        this.errorTextColor = StringUtils.emptyToNull(this.errorTextColor);
        this.positiveButtonTextColor = StringUtils.emptyToNull(this.positiveButtonTextColor);
        this.positiveButtonColor = StringUtils.emptyToNull(this.positiveButtonColor);
        this.negativeButtonTextColor = StringUtils.emptyToNull(this.negativeButtonTextColor);
        this.termsTextColor = StringUtils.emptyToNull(this.termsTextColor);
        this.termsLinkColor = StringUtils.emptyToNull(this.termsLinkColor);
        this.congratTitleColor = StringUtils.emptyToNull(this.congratTitleColor);
        this.headerTextColor = StringUtils.emptyToNull(this.headerTextColor);

        // The order of these calls decides which bad color is reached first when several are
        // invalid.
        checkColorPattern("headerTitleColor", this.headerTitleColor);
        checkColorPattern("congratButtonBackgroundColor", this.congratButtonBackgroundColor);
        checkColorPattern("congratBackgroundColor", this.congratBackgroundColor);
        checkColorPattern("congratButtonTextColor", this.congratButtonTextColor);
        checkColorPattern("congratTextColor", this.congratTextColor);
        checkColorPattern("backgroundColor", this.backgroundColor);
        checkColorPattern("bottomBarColor", this.bottomBarColor);
        checkColorPattern("ctaColor", this.ctaColor);
        checkColorPattern("ctaTextColor", this.ctaTextColor);
        checkColorPattern("errorTextColor", this.errorTextColor);
        checkColorPattern("positiveButtonTextColor", this.positiveButtonTextColor);
        checkColorPattern("positiveButtonColor", this.positiveButtonColor);
        checkColorPattern("negativeButtonTextColor", this.negativeButtonTextColor);
        checkColorPattern("termsTextColor", this.termsTextColor);
        checkColorPattern("termsLinkColor", this.termsLinkColor);
        checkColorPattern("congratTitleColor", this.congratTitleColor);
        checkColorPattern("headerTextColor", this.headerTextColor);
    }
}
