/*
 * Configures a floating bottom view: a primary call-to-action with deep link, text, colors, caret
 * and pulse flags, optional top and bottom subprint texts, a negative button, and a display delay.
 * validate requires the deep link and the call-to-action text, turns blank colors into null and
 * checks six color patterns. It also parses pay deep links with PayDeepLink. Getters expose
 * deepLink and ctaText under floating-button names.
 */
package co.sylavik.shared.data;

import app.shake.CommonUtils;
import text.StringUtils;
import java.io.Serializable;
import deeplink.PayDeepLink;
import logging.LazyUtils;

public class FloatingBottomViewConfig implements Serializable, Validatable {

    private String deepLink;
    private String ctaText;
    private String topSubprintText;
    private String topSubprintColor;
    private Integer topSubprintSize;
    private String subprintText;
    private String subprintColor;
    private Integer subprintSize;
    private String ctaColor;
    private String backgroundColor;
    private String buttonColor;
    private String negativeButtonBackgroundColor;
    private String negativeButtonText;
    private String negativeButtonTextColor;

    private boolean showPulseAnimation;

    private boolean showTerms;

    private boolean showCtaRightCaret;

    private boolean showNegativeButtonPulseAnimation;

    /**
     * Defaults to 0 when no value is supplied; getShowWebfloatingButtonDelay returns it as is,
     * with no range check.
     */
    private int showWebfloatingButtonDelay = 0;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    public String getFloatingButtonDeepLink() {
        return deepLink;
    }

    public String getFloatingButtonText() {
        return ctaText;
    }

    public String getNegativeButtonBackgroundColor() {
        return negativeButtonBackgroundColor;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public int getShowWebfloatingButtonDelay() {
        return showWebfloatingButtonDelay;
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

    public String getTopSubprintColor() {
        return topSubprintColor;
    }

    public Integer getTopSubprintSize() {
        return topSubprintSize;
    }

    public String getTopSubprintText() {
        return topSubprintText;
    }

    public boolean isShowTerms() {
        return showTerms;
    }

    public boolean shouldShowCtaRightCaret() {
        return showCtaRightCaret;
    }

    public boolean shouldShowPulseAnimation() {
        return showPulseAnimation;
    }

    /**
     * Reports showNegativeButtonPulseAnimation under the secondary-button name.
     */
    public boolean showSecondaryButtonPulseAnimation() {
        return showNegativeButtonPulseAnimation;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullFormat(deepLink, "expected a non-null reference for %s", "deepLink");
        CommonUtils.checkNotNullFormat(ctaText, "expected a non-null reference for %s", "ctaText");

        // Normalizing comes before the checks, so each checkColorPattern call receives null
        // instead of an empty or whitespace string.
        ctaColor = StringUtils.nullIfBlank(ctaColor);
        backgroundColor = StringUtils.nullIfBlank(backgroundColor);
        negativeButtonTextColor = StringUtils.nullIfBlank(negativeButtonTextColor);
        negativeButtonBackgroundColor = StringUtils.nullIfBlank(negativeButtonBackgroundColor);
        topSubprintColor = StringUtils.nullIfBlank(topSubprintColor);
        subprintColor = StringUtils.nullIfBlank(subprintColor);

        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("negativeButtonTextColor", negativeButtonTextColor);
        CommonUtils.checkColorPattern("negativeButtonBackgroundColor", negativeButtonBackgroundColor);
        CommonUtils.checkColorPattern("topSubprintColor", topSubprintColor);
        CommonUtils.checkColorPattern("subprintColor", subprintColor);

        //Validate pay deeplink url
        if (deepLink != null) {
            if (LazyUtils.parseDeepLink(deepLink).host.equals("pay")) {
                PayDeepLink.parseOrThrow(deepLink);
            }
        }
    }
}
