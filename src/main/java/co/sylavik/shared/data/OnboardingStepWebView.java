/*
 * Describes one web-view onboarding step and its optional multi-plan pricing bar as plain data
 * with getters, two factories, a copy helper and validation. Callers build an instance and then
 * call validate. Validate checks the required url or plan, turns empty color strings into null,
 * checks each color's pattern, and then cascades into MultiPricingBarConfig,
 * MultiPricingButtonsConfig and each MultiPricingOptionConfig. The free-text engine, layout,
 * highlightMode and icon strings are mapped to enums when read, with fallbacks for missing values.
 * The nested configs are Serializable and rebuild their lazy enum lookups after deserialization.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.Ln;
import text.StringUtils;
import app.shake.CommonUtils;
import deeplink.PayDeepLink;
import logging.LazyUtils;
import lazy.LazyFactory;
import dagger.Lazy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OnboardingStepWebView extends OnboardingStep {
    /**
     * getType returns this to tag the step kind, and getWebEngine uses the same string as its log
     * tag when an engine name is unknown.
     */
    public static final String LABEL = "webview";


    /**
     * These are the accepted engine strings. getWebEngine maps each through
     * WebEngine.enginesByName, where "regular" maps to DEFAULT and not to a constant of its own
     * name. validate compares engine to PAY_ENGINE_VALUE by exact string.
     */
    public static final String REGULAR_ENGINE_VALUE = "regular";
    public static final String PREMIUM_ENGINE_VALUE = "premium";
    public static final String ONBOARDING_ENGINE_VALUE = "onboarding";
    public static final String PAY_ENGINE_VALUE = "pay";

    private String module;
    private String url;
    private String urlScript;
    private boolean showReadMoreBadge;
    private boolean showTerms;
    private boolean hideToolbar;
    /**
     * Raw engine name. A null or unknown name yields WebEngine.DEFAULT from getWebEngine.
     */
    private String engine;
    /**
     * Target of the floating button, exposed as getFloatingButtonDeepLink. If its parsed host is
     * "pay", validate also runs PayDeepLink.parseOrThrow on it.
     */
    private String deepLink;
    private String ctaColor;
    private String backgroundColor;
    /**
     * Label of the floating button. isFloatingButtonEnabled reports whether it is non-empty.
     */
    private String ctaText;
    private boolean hideCloseButton;
    private boolean dismissAfterShare;
    /**
     * For the pay engine, validate accepts a non-empty plan in place of a url.
     */
    private String plan;
    private String negativeButtonText;
    private String negativeButtonTextColor;
    private String negativeButtonBackgroundColor;
    private String buttonColor;
    private String topSubprintText;
    private String topSubprintColor;
    private String toolbarColor;
    private String subprintText;
    private String subprintColor;
    private Integer subprintSize;
    private Integer topSubprintSize;
    private boolean showPulseAnimation;
    private boolean showCtaRightCaret;
    private String closeButtonColor;
    private boolean showTrialReminderDialog;
    private boolean showNegativeButtonPulseAnimation;
    /**
     * Both delays are 0 unless set.
     */
    private int showWebfloatingButtonDelay = 0;
    private int showCloseButtonDelay = 0;
    /**
     * Package-private. Null means the step has no pricing bar, and validate then skips it.
     */
    MultiPricingBarConfig multiPricingBarConfig;
    private boolean isOffer;
    private String switchDisabledText;
    private String switchEnabledText;
    private String switchEnabledCtaText;
    private String switchEnabledSubprintText;
    private String switchEnabledDeeplink;

    /**
     * Sets only url and urlScript, so every other field keeps its default. With engine null,
     * getWebEngine returns DEFAULT and validate needs url to pass its non-null check.
     */
    public static OnboardingStepWebView createInstance(String url, String urlScript) {
        OnboardingStepWebView step = new OnboardingStepWebView();
        step.url = url;
        step.urlScript = urlScript;
        return step;
    }

    /**
     * Builds a step with no url and a null engine, so validate reaches the url non-null check
     * unless a url is set later.
     */
    public static OnboardingStepWebView createInstance(boolean isOffer) {
        OnboardingStepWebView step = new OnboardingStepWebView();
        step.isOffer = isOffer;
        return step;
    }

    /**
     * Makes a shallow copy with a new url. Strings and flags are copied by value, but
     * multiPricingBarConfig is the same object in both steps, so changes to it show in both.
     * urlScript, hideToolbar, plan, toolbarColor and showCloseButtonDelay are not assigned, so the
     * copy holds null, false or 0 for them.
     */
    public OnboardingStepWebView copyWithUrl(String url) {
        OnboardingStepWebView step = new OnboardingStepWebView();
        step.engine = engine;
        step.hideCloseButton = hideCloseButton;
        step.module = module;
        step.isOffer = isOffer;
        step.url = url;
        step.dismissAfterShare = dismissAfterShare;
        step.deepLink = deepLink;
        step.ctaText = ctaText;
        step.ctaColor = ctaColor;
        step.backgroundColor = backgroundColor;
        step.negativeButtonText = negativeButtonText;
        step.negativeButtonTextColor = negativeButtonTextColor;
        step.negativeButtonBackgroundColor = negativeButtonBackgroundColor;
        step.buttonColor = buttonColor;
        step.topSubprintText = topSubprintText;
        step.topSubprintColor = topSubprintColor;
        step.topSubprintSize = topSubprintSize;
        step.subprintText = subprintText;
        step.subprintColor = subprintColor;
        step.subprintSize = subprintSize;
        step.showPulseAnimation = showPulseAnimation;
        step.showCtaRightCaret = showCtaRightCaret;
        step.showTerms = showTerms;
        step.showReadMoreBadge = showReadMoreBadge;
        step.showTrialReminderDialog = showTrialReminderDialog;
        step.showNegativeButtonPulseAnimation = showNegativeButtonPulseAnimation;
        step.closeButtonColor = closeButtonColor;
        step.showWebfloatingButtonDelay = showWebfloatingButtonDelay;
        step.multiPricingBarConfig = multiPricingBarConfig;
        step.switchDisabledText = switchDisabledText;
        step.switchEnabledText = switchEnabledText;
        step.switchEnabledCtaText = switchEnabledCtaText;
        step.switchEnabledSubprintText = switchEnabledSubprintText;
        step.switchEnabledDeeplink = switchEnabledDeeplink;
        return step;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getCloseButtonColor() {
        return closeButtonColor;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    /**
     * The floating button reads the general deepLink and ctaText fields; there are no separate
     * fields for it.
     */
    public String getFloatingButtonDeepLink() {
        return deepLink;
    }

    public String getFloatingButtonText() {
        return ctaText;
    }

    public String getModule() {
        return module;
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

    public String getPlan() {
        return plan;
    }

    public int getShowCloseButtonDelay() {
        return showCloseButtonDelay;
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

    public String getSwitchDisabledText() {
        return switchDisabledText;
    }

    public String getSwitchEnabledCtaText() {
        return switchEnabledCtaText;
    }

    public String getSwitchEnabledDeeplink() {
        return switchEnabledDeeplink;
    }

    public String getSwitchEnabledSubprintText() {
        return switchEnabledSubprintText;
    }

    public String getSwitchEnabledText() {
        return switchEnabledText;
    }

    public String getToolbarColor() {
        return toolbarColor;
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

    @Override
    public String getType() {
        return LABEL;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlScript() {
        return urlScript;
    }

    /**
     * Lookup is an exact, case-sensitive HashMap get. "pay" gives PAY. "Pay" is not found, is
     * logged through Ln.wtf under LABEL and falls back to DEFAULT. A null engine also gives
     * DEFAULT, but without a log entry.
     */
    public WebEngine getWebEngine() {
        WebEngine webEngine = WebEngine.DEFAULT;
        if (engine != null) {
            WebEngine engineByName = WebEngine.enginesByName.get(engine);
            if (engineByName == null) {
                Ln.wtf(LABEL, "Unsupported Engine: " + engine);
            } else {
                webEngine = engineByName;
            }
        }
        return webEngine;
    }

    public boolean isDismissAfterShare() {
        return dismissAfterShare;
    }

    /**
     * True only when ctaText passes StringUtils.isNotEmpty; deepLink plays no part in the
     * decision.
     */
    public boolean isFloatingButtonEnabled() {
        return StringUtils.isNotEmpty(ctaText);
    }

    public boolean isOffer() {
        return isOffer;
    }

    public boolean isShowReadMoreBadge() {
        return showReadMoreBadge;
    }

    public boolean isShowTerms() {
        return showTerms;
    }

    public boolean shouldHideCloseButton() {
        return hideCloseButton;
    }

    public boolean shouldHideToolbar() {
        return hideToolbar;
    }

    public boolean shouldShowCtaRightCaret() {
        return showCtaRightCaret;
    }

    public boolean shouldShowPulseAnimation() {
        return showPulseAnimation;
    }

    public boolean shouldShowTrialReminderDialog() {
        return showTrialReminderDialog;
    }

    public boolean showSecondaryButtonPulseAnimation() {
        return showNegativeButtonPulseAnimation;
    }

    @Override
    public void validate() throws RuntimeException {
        // A pay step may name a plan instead of a url, and at least one of the two must be
        // non-empty. Any other engine, including null, needs url to pass a non-null check.
        if (PAY_ENGINE_VALUE.equals(engine)) {
            CommonUtils.checkArgumentMessage(StringUtils.isNotEmpty(url) || StringUtils.isNotEmpty(plan), "expected a non-null reference for url or plan");
        } else {
            CommonUtils.checkNotNullMessage(url, "expected a non-null reference for url");
        }

        // Normalizing first means a blank color from config reaches checkColorPattern as null
        // instead of as an empty string.
        ctaColor = StringUtils.emptyToNull(ctaColor);
        backgroundColor = StringUtils.emptyToNull(backgroundColor);
        negativeButtonTextColor = StringUtils.emptyToNull(negativeButtonTextColor);
        negativeButtonBackgroundColor = StringUtils.emptyToNull(negativeButtonBackgroundColor);
        topSubprintColor = StringUtils.emptyToNull(topSubprintColor);
        subprintColor = StringUtils.emptyToNull(subprintColor);
        closeButtonColor = StringUtils.emptyToNull(closeButtonColor);
        toolbarColor = StringUtils.emptyToNull(toolbarColor);

        CommonUtils.checkColorPattern("ctaColor", ctaColor);
        CommonUtils.checkColorPattern("backgroundColor", backgroundColor);
        CommonUtils.checkColorPattern("negativeButtonTextColor", negativeButtonTextColor);
        CommonUtils.checkColorPattern("negativeButtonBackgroundColor", negativeButtonBackgroundColor);
        CommonUtils.checkColorPattern("topSubprintColor", topSubprintColor);
        CommonUtils.checkColorPattern("subprintColor", subprintColor);
        CommonUtils.checkColorPattern("closeButtonColor", closeButtonColor);
        CommonUtils.checkColorPattern("toolbarColor", toolbarColor);

        // A pay deep link must be parseable as such
        if (deepLink != null && LazyUtils.parseDeepLink(deepLink).host.equals("pay")) {
            // Only deep links whose parsed host is exactly "pay" get this stricter parse; other
            // hosts are not examined further here.
            PayDeepLink.parseOrThrow(deepLink);
        }

        if (multiPricingBarConfig != null) {
            // Cascades into the bar, its buttons config and every option, so one bad option fails
            // validation of the whole step.
            multiPricingBarConfig.validate();
        }
    }

    /**
     * DEFAULT stands for the "regular" engine string and also for any missing or unknown name.
     */
    public enum WebEngine {
        PREMIUM,
        ONBOARDING,
        PAY,
        DEFAULT;

        /**
         * Filled once by the static block below from the outer class's string constants. It is a
         * public, mutable HashMap, so entries put in by other code would change what getWebEngine
         * returns.
         */
        public static final HashMap<String, WebEngine> enginesByName = new HashMap<>();

        static {
            enginesByName.put(PREMIUM_ENGINE_VALUE, PREMIUM);
            enginesByName.put(ONBOARDING_ENGINE_VALUE, ONBOARDING);
            enginesByName.put(PAY_ENGINE_VALUE, PAY);
            enginesByName.put(REGULAR_ENGINE_VALUE, DEFAULT);
        }

    }

    /**
     * Only buttonsConfig is required. title, titleColor and showDelay are passed through
     * unchecked, and showDelay is 0 when absent.
     */
    public static class MultiPricingBarConfig implements Validatable, Serializable {
        private MultiPricingButtonsConfig buttonsConfig;
        private String title;
        private String titleColor;

        private int showDelay = 0;

        public MultiPricingButtonsConfig getButtonsConfig() {
            return buttonsConfig;
        }

        public int getShowDelay() {
            return showDelay;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        @Override
        public void validate() throws RuntimeException {
            // The null check has to come first because the next line dereferences buttonsConfig.
            CommonUtils.checkNotNullFormat(buttonsConfig, "expected a non-null reference for %s", "buttonsConfig");
            buttonsConfig.validate();
        }
    }

    /**
     * layout and highlightMode arrive as free text and are turned into enums through the two Lazy
     * fields. The color and badge strings here are returned as given, with no emptyToNull or
     * pattern check.
     */
    public static class MultiPricingButtonsConfig implements Validatable, Serializable {
        private List<MultiPricingOptionConfig> options;
        private String layout;
        private String highlightMode;
        private String mostPopularBadgeText;
        private String mostPopularBadgeBackgroundColor;
        private String mostPopularBadgeTextColor;
        private String topGradientBackgroundColor;
        private String bottomGradientBackgroundColor;
        private String borderColor;

        /**
         * Marked transient, so Java serialization neither writes nor restores these fields. Field
         * initializers do not run when a Serializable object is deserialized, which is why
         * readObject recreates both.
         */
        private transient Lazy<Layout> resolvedLayout = LazyFactory.of((javax.inject.Provider<Layout>) () -> parseLayout());
        private transient Lazy<HighlightMode> resolvedHighlightMode = LazyFactory.of((javax.inject.Provider<HighlightMode>) () -> parseHighlightMode());

        /**
         * Restores the serialized fields first so the new Lazy wrappers parse the restored
         * strings. Without this method, getLayoutEnum and getHighlightModeEnum would dereference
         * null on a deserialized instance.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            resolvedLayout = LazyFactory.of((javax.inject.Provider<Layout>) () -> parseLayout());
            resolvedHighlightMode = LazyFactory.of((javax.inject.Provider<HighlightMode>) () -> parseHighlightMode());
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getBottomGradientBackgroundColor() {
            return bottomGradientBackgroundColor;
        }

        public String getTopGradientBackgroundColor() {
            return topGradientBackgroundColor;
        }

        /**
         * Can return ILLEGAL when validate was not called or layout is an empty string; see
         * parseLayout.
         */
        public Layout getLayoutEnum() {
            return resolvedLayout.get();
        }

        public String getMostPopularBadgeBackgroundColor() {
            return mostPopularBadgeBackgroundColor;
        }

        public String getMostPopularBadgeText() {
            return mostPopularBadgeText;
        }

        public String getMostPopularBadgeTextColor() {
            return mostPopularBadgeTextColor;
        }

        public HighlightMode getHighlightModeEnum() {
            return resolvedHighlightMode.get();
        }

        public List<MultiPricingOptionConfig> getOptions() {
            return options;
        }

        @Override
        public void validate() throws RuntimeException {
            // options must be non-null, and each element is validated in list order. An empty list
            // passes.
            CommonUtils.checkNotNullFormat(options, "expected a non-null reference for %s", "options");
            for(MultiPricingOptionConfig option:options) {
                option.validate();
            }
            // Only a non-empty layout is checked; null and "" both skip this check.
            if (StringUtils.isNotEmpty(layout)) {
                CommonUtils.checkStateMessage(
                        resolvedLayout.get()!=Layout.ILLEGAL,
                        "`layout`=" + layout + " does not match any of: {\"CARDS\", \"LIST\"}");
            }
            if (StringUtils.isNotEmpty(highlightMode)) {
                CommonUtils.checkStateMessage(
                        resolvedHighlightMode.get()!=HighlightMode.ILLEGAL,
                        "`highlightMode`=" + highlightMode + " does not match any of: {\"DYNAMIC\", \"STATIC\"}");
            }
        }

        /**
         * Does a case-insensitive match over every Layout constant. "list" gives LIST, "Cards"
         * gives CARDS, "grid" gives ILLEGAL and null gives the default CARDS. An empty string is
         * not null and matches nothing, so it also gives ILLEGAL even though validate skips empty
         * values. The text "illegal" matches ILLEGAL itself and therefore fails validate.
         */
        private Layout parseLayout() {
            if (layout != null) {
                for(Layout type: Layout.values()) {
                    if (type.name().equalsIgnoreCase(layout)) {
                        return type;
                    }
                }
                return Layout.ILLEGAL;
            }
            return Layout.defaultLayout;
        }

        /**
         * Follows the same scheme as parseLayout. null gives STATIC, "dynamic" gives DYNAMIC, and
         * unmatched or empty text gives ILLEGAL.
         */
        private HighlightMode parseHighlightMode() {
            if (highlightMode != null) {
                for(HighlightMode type: HighlightMode.values()) {
                    if (type.name().equalsIgnoreCase(highlightMode)) {
                        return type;
                    }
                }
                return HighlightMode.ILLEGAL;
            }
            return HighlightMode.defaultHighlightMode;
        }

        /**
         * ILLEGAL is a marker for unmatched text, not a real layout; validate rejects it.
         */
        public enum Layout {
            CARDS,
            LIST,
            ILLEGAL;

            public static final Layout defaultLayout = Layout.CARDS;
        }

        /**
         * ILLEGAL marks unmatched text here as well, and STATIC is used when highlightMode is
         * null.
         */
        public enum HighlightMode {
            STATIC,
            DYNAMIC,
            ILLEGAL;

            public static final HighlightMode defaultHighlightMode = HighlightMode.STATIC;
        }

    }

    /**
     * Describes one selectable option in the pricing bar. Only deepLink is required, and a
     * non-empty icon must name a known IconType. The colors and texts are returned as given.
     */
    public static class MultiPricingOptionConfig implements Validatable, Serializable
    {
        public enum IconType {
            ROCKET,
            GIFT,
            DIAMOND,
            NONE,
            ILLEGAL;

            /**
             * NONE is the fallback when icon is null. It is distinct from ILLEGAL, which marks
             * unmatched text.
             */
            public static final IconType defaultIcon = IconType.NONE;
        }

        private String deepLink;
        private String icon;
        private String backgroundColor;
        private String textColor;
        private String selectedTextColor;
        private String priceSuffix;
        private boolean showMostPopularBadge;
        private String topText;
        private String bottomText;
        private String ctaText;
        private String ctaBackgroundColor;
        private String ctaColor;
        private String footnote;
        private String footnoteColor;

        /**
         * Uses the same transient-plus-readObject pattern as MultiPricingButtonsConfig, for the
         * same reason.
         */
        private transient Lazy<IconType> resolvedIcon = LazyFactory.of((javax.inject.Provider<IconType>) () -> parseIcon());

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            resolvedIcon = LazyFactory.of((javax.inject.Provider<IconType>) () -> parseIcon());
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBottomText() {
            return bottomText;
        }

        public String getCtaBackgroundColor() {
            return ctaBackgroundColor;
        }

        public String getCtaColor() {
            return ctaColor;
        }

        public String getCtaText() {
            return ctaText;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getFootnote() {
            return footnote;
        }

        public String getFootnoteColor() {
            return footnoteColor;
        }

        public IconType getIconEnum() {
            return resolvedIcon.get();
        }

        public String getPriceSuffix() {
            return priceSuffix;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTopText() {
            return topText;
        }

        public boolean isShowMostPopularBadge() {
            return showMostPopularBadge;
        }

        @Override
        public void validate() throws RuntimeException {
            // deepLink is the one required field of an option.
            CommonUtils.checkNotNullFormat(deepLink, "expected a non-null reference for %s", "deepLink");
            if (StringUtils.isNotEmpty(icon)) {
                CommonUtils.checkStateMessage(
                        resolvedIcon.get()!=IconType.ILLEGAL,
                        "`icon`=" + icon + " does not match any of: {\"ROCKET\", \"GIFT\", \"DIAMOND\", \"NONE\"}");
            }
        }

        /**
         * For example, "gift" or "GIFT" gives GIFT, "star" gives ILLEGAL and null gives NONE. An
         * empty string also gives ILLEGAL, though validate does not check empty icons.
         */
        private IconType parseIcon() {
            if (icon != null) {
                for(IconType type: IconType.values()) {
                    if (type.name().equalsIgnoreCase(icon)) {
                        return type;
                    }
                }
                return IconType.ILLEGAL;
            }
            return IconType.defaultIcon;
        }
    }
}
