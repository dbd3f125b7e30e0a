/*
 * Describes a bottom premium screen: an image with a loop flag, title and body texts, a required
 * positive button, an optional negative button, a subprint line and the close button's scenario
 * and delay. validate requires the positive button's text and deeplink. It then passes every color
 * field through emptyToNull and runs checkColorPattern on each one, writing the normalized values
 * back so the getters return them afterwards. All other fields are read through plain getters.
 */
package co.sylavik.shared.data;

import text.StringUtils;

import static app.shake.CommonUtils.checkColorPattern;
import static app.shake.CommonUtils.checkNotNullFormat;

public class OnboardingBottomPremiumConfig implements Validatable {

    public enum CloseButtonScenario {
        SHOW,
        HIDE,
        SHOW_AFTER_DELAY
    }

    private String imagePath;

    /**
     * Starts true, so looping stays on unless the field is set to false.
     */
    private boolean lottieLoop = true;

    private String title;

    private String titleColor;

    private String body;

    private String bodyColor;

    private String positiveButtonText;

    private String positiveButtonDeeplink;

    private String positiveButtonBottomColor;

    private String positiveButtonTopColor;

    private String positiveButtonTextColor;

    private String negativeButtonText;

    private String negativeButtonDeeplink;

    private String negativeButtonBottomColor;

    private String negativeButtonTopColor;

    private String negativeButtonTextColor;

    private String subprint;

    /**
     * Boxed so an absent size stays null rather than 0; nothing here checks its range.
     */
    private Integer subprintSize;

    private String subprintColor;

    private boolean borderlessButtons;

    /**
     * Starts as SHOW, so an instance whose scenario is never set reports SHOW.
     */
    private CloseButtonScenario closeButtonScenario = CloseButtonScenario.SHOW;

    /**
     * Value in milliseconds
     */
    private Integer closeButtonDelay;

    public String getImagePath() {
        return imagePath;
    }

    public boolean isLottieLoop() {
        return lottieLoop;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getBody() {
        return body;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getPositiveButtonDeeplink() {
        return positiveButtonDeeplink;
    }

    public String getPositiveButtonBottomColor() {
        return positiveButtonBottomColor;
    }

    public String getPositiveButtonTopColor() {
        return positiveButtonTopColor;
    }

    public String getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getNegativeButtonDeeplink() {
        return negativeButtonDeeplink;
    }

    public String getNegativeButtonBottomColor() {
        return negativeButtonBottomColor;
    }

    public String getNegativeButtonTopColor() {
        return negativeButtonTopColor;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public String getSubprint() {
        return subprint;
    }

    public Integer getSubprintSize() {
        return subprintSize;
    }

    public String getSubprintColor() {
        return subprintColor;
    }

    public boolean hasBorderlessButtons() {
        return borderlessButtons;
    }

    public CloseButtonScenario getCloseButtonScenario() {
        return closeButtonScenario;
    }

    public Integer getCloseButtonDelay() {
        return closeButtonDelay;
    }

    /**
     * Dividing by 1000.0 keeps the result fractional: 1500 gives 1.5 and 250 gives 0.25 rather
     * than 0. A null delay yields 0.5 seconds.
     */
    public double getCloseButtonDelayInSeconds() {
        return (closeButtonDelay != null) ? (closeButtonDelay / 1000.0) : 0.5;
    }

    @Override
    public void validate() throws RuntimeException {
        // Only the positive button is mandatory; the negative button fields, image, title, body
        // and subprint may all be null.
        checkNotNullFormat(positiveButtonDeeplink, "expected a non-null reference for %s", "positiveButtonDeeplink");
        checkNotNullFormat(positiveButtonText, "expected a non-null reference for %s", "positiveButtonText");
        // Each color is normalized before its pattern check below, so a blank value reaches
        // checkColorPattern as null. Because the field itself is overwritten, validate changes the
        // object's state rather than only inspecting it.
        this.titleColor = StringUtils.emptyToNull(this.titleColor);
        this.bodyColor = StringUtils.emptyToNull(this.bodyColor);
        this.positiveButtonTextColor = StringUtils.emptyToNull(this.positiveButtonTextColor);
        this.positiveButtonTopColor = StringUtils.emptyToNull(this.positiveButtonTopColor);
        this.positiveButtonBottomColor = StringUtils.emptyToNull(this.positiveButtonBottomColor);
        this.negativeButtonTextColor = StringUtils.emptyToNull(this.negativeButtonTextColor);
        this.negativeButtonTopColor = StringUtils.emptyToNull(this.negativeButtonTopColor);
        this.negativeButtonBottomColor = StringUtils.emptyToNull(this.negativeButtonBottomColor);
        this.subprintColor = StringUtils.emptyToNull(this.subprintColor);
        checkColorPattern("titleColor", this.titleColor);
        checkColorPattern("bodyColor", this.bodyColor);
        checkColorPattern("positiveButtonTextColor", this.positiveButtonTextColor);
        checkColorPattern("positiveButtonTopColor", this.positiveButtonTopColor);
        checkColorPattern("positiveButtonBottomColor", this.positiveButtonBottomColor);
        checkColorPattern("negativeButtonTextColor", this.negativeButtonTextColor);
        checkColorPattern("negativeButtonTopColor", this.negativeButtonTopColor);
        checkColorPattern("negativeButtonBottomColor", this.negativeButtonBottomColor);
        checkColorPattern("subprintColor", this.subprintColor);
    }
}
