/*
 * Holds the settings of one interstitial screen and checks them before the screen is built from
 * them. The class has no setters: createInstance sets only id and title, and every other field
 * keeps the default declared here unless filled by other means. validate() rewrites the nine color
 * fields in normalized form and then checks them. It also checks the deeplink rules, both
 * opacities, the skip dialog, that the screen can be dismissed, and the webViewPremium parameters,
 * so the color getters return normalized values only after it has run. The other methods turn raw
 * fields into display decisions: presence tests, delays converted from milliseconds to seconds,
 * scrim opacity and the auto-next default.
 */
package co.sylavik.shared.ruleengine.data;

import app.shake.CommonUtils;

import text.StringUtils;

import app.deeplink.parse.ParsedDeepLink;
import logging.LazyUtils;
import app.purchase.PurchaseFilter;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.util.Aspect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * The data object for the interstitial screen
 */
@SuppressWarnings({"unused", "squid:S1488"})
public class InterstitialScreenConfig implements CardConfig, Validatable, Serializable {
    // Deeplinks that start with this prefix skip the webViewPremium parameter check in
    // validateDeeplink.
    public static final String REWARD_VIDEO_DEEPLINK_PREFIX = "showRewardVideo/";
    private String id;
    private String title;
    private String subtitle;
    private String toptext;
    private String cta;
    private String color_cta;
    private String color_cta_button;
    // At most one of deeplink and deeplinks may be non-null; validate rejects a config where both
    // are set, while both being null is allowed.
    private String deeplink;
    private List<Deeplink> deeplinks;
    private String image;
    private String color_background;

    // If this and hide_cta are both true, the screen passes validate only when a Lottie animation
    // closes it on completion.
    private boolean hide_close_icon;
    private boolean hide_cta;

    private String lottie_url;
    private boolean should_close_animated;
    private boolean lottie_loop;

    // Exposed only through getExclusionCondition, which wraps a null value in an empty Optional.
    private String exclusion_condition;
    private boolean close_on_animation_completed;
    private boolean should_animate_text;
    private String post_reward_deeplink;
    private String reward_action;

    private boolean dismissAfterShare;

    private boolean showPulseAnimation;

    private String negativeButtonText;
    private String negativeButtonBackground;
    private String negativeButtonTextColor;
    private String negativeButtonDeeplink;
    // Both delays are in milliseconds, as the *InSeconds getters divide them by 1000; 0 means no
    // delay, and hasButtonsAnimation treats it as no animation.
    private int showButtonsDelay = 0;
    private int showTextDelay = 0;

    private boolean showCtaRightCaret;
    // Only Mode.DEFAULT allows the Lottie animation; see shouldShowLottie.
    private Mode mode = Mode.DEFAULT;
    private Aspect aspect = Aspect.FIT_SINGLE_SIDE;
    private boolean autoNext;
    // 0 is read as the 2000 ms default by getAutoNextDelay, so any other value replaces it.
    private int autoNextDelay = 0;
    private boolean storyAnimations;
    private boolean autoZoom;
    // Both opacities are nullable; when set, validate requires a value from 0 to 1 inclusive.
    private Double colorCtaOpacity;
    private Double negativeButtonBackgroundOpacity;


    private boolean darkScrim;

    private String transitionCircleColor;
    private String closeIconColor;

    private String titleColor;
    private String subtitleColor;
    private PageType pageType = PageType.DEFAULT;
    // The skip dialog is validated only when this flag is true.
    private boolean showSkip = false;
    private SkipConfirmationDialog skipConfirmationDialog;

    // Builds a config with only id and title set. The result passes validate as is: the hide flags
    // default to false, so canCloseWithClose is true, all colors are null, and deeplink is null,
    // so the deeplink check returns early.
    public static InterstitialScreenConfig createInstance(String id, String title) {
        InterstitialScreenConfig config = new InterstitialScreenConfig();
        config.id = id;
        config.title = title;
        return config;
    }

    // The order matters: colors are normalized before they are checked, so each check sees the
    // stored form. The mutual-exclusion check on deeplinks comes before any deeplinks element is
    // validated.
    @Override
    public void validate() throws RuntimeException {
        // id and title are the only fields checked for null here; every other field may stay
        // unset.
        CommonUtils.checkNotNull(id, "id==null");
        CommonUtils.checkNotNull(title, "title==null");
        // Each normalized value is written back into its field, so validate changes the object as
        // well as checking it.
        color_cta = StringUtils.normalizeColor(color_cta);
        color_cta_button = StringUtils.normalizeColor(color_cta_button);
        color_background = StringUtils.normalizeColor(color_background);
        negativeButtonBackground = StringUtils.normalizeColor(negativeButtonBackground);
        negativeButtonTextColor = StringUtils.normalizeColor(negativeButtonTextColor);
        transitionCircleColor = StringUtils.normalizeColor(transitionCircleColor);
        closeIconColor = StringUtils.normalizeColor(closeIconColor);
        titleColor = StringUtils.normalizeColor(titleColor);
        subtitleColor = StringUtils.normalizeColor(subtitleColor);

        CommonUtils.checkColor("color_cta", color_cta);
        CommonUtils.checkColor("color_cta_button", color_cta_button);
        CommonUtils.checkColor("color_background", color_background);
        CommonUtils.checkColor("negativeButtonBackground", negativeButtonBackground);
        CommonUtils.checkColor("negativeButtonTextColor", negativeButtonTextColor);
        CommonUtils.checkColor("transitionCircleColor", transitionCircleColor);
        CommonUtils.checkColor("closeIconColor", closeIconColor);
        CommonUtils.checkColor("titleColor", titleColor);
        CommonUtils.checkColor("subtitleColor", subtitleColor);

        CommonUtils.checkArgument(deeplink == null || deeplinks == null, "Either deeplink or deeplinks should be null");
        if (deeplinks != null) {
            // Each Deeplink entry must have a non-empty cta and deeplink; an empty list passes.
            for (Deeplink item : deeplinks) {
                item.validate();
            }
        }

        if (colorCtaOpacity != null) {
            CommonUtils.checkArgument(colorCtaOpacity >= 0, "CTA opacity smaller than 0");
            CommonUtils.checkArgument(colorCtaOpacity <= 1, "CTA opacity larger than 1");
        }

        if (negativeButtonBackgroundOpacity != null) {
            CommonUtils.checkArgument(negativeButtonBackgroundOpacity >= 0, "Negative button background opacity smaller than 0");
            CommonUtils.checkArgument(negativeButtonBackgroundOpacity <= 1, "Negative button background opacity larger than 1");
        }

        // A dialog is checked only when skip is enabled; when showSkip is true and the dialog is
        // null, nothing is checked here.
        if(showSkip && skipConfirmationDialog !=null){
            skipConfirmationDialog.validate();
        }

        // Example: hide_close_icon and hide_cta both true, mode DEFAULT, lottie_url set and
        // close_on_animation_completed true give canCloseWithClose false and
        // canCloseWithRewardVideo true, so the check passes. With mode BOLD, shouldShowLottie is
        // false and the check fails.
        boolean canCloseWithClose = !isHideCloseIcon() || !isHideCta();
        boolean canCloseWithRewardVideo = shouldShowLottie() && isCloseOnAnimationCompleted();
        CommonUtils.checkArgument(canCloseWithClose || canCloseWithRewardVideo, "No means to dismiss interstitial");
        // The deeplink format check runs last, after every field rule above.
        validateDeeplink();
    }

    // Skips a null deeplink and any reward-video link such as "showRewardVideo/abc"; every other
    // deeplink goes on to the webViewPremium check.
    private void validateDeeplink() {
        // Ignore RewardVideo deeplink
        String deeplink = getDeeplink();
        if (deeplink == null || deeplink.startsWith(REWARD_VIDEO_DEEPLINK_PREFIX)) {
            return;
        }
        validateWebViewPremiumDeepLink();
    }

    private void validateWebViewPremiumDeepLink() {
        String deeplink = getDeeplink();
        // Only the empty string reaches this return, since the caller already filtered out null.
        if (!StringUtils.isNotEmpty(deeplink)) {
            return;
        }
        // Check mail protocol
        boolean isPrivateDeeplink = deeplink.equals("googlegmail://") || deeplink.equals("message://");
        if (isPrivateDeeplink) {
            return;
        }
        // Validate webViewPremium parameters
        List<String> optionalWebViewPremiumParameters = Arrays.asList("cta", "cta_deeplink");
        ParsedDeepLink parsedDeepLink = LazyUtils.parseDeepLink(deeplink);

        String expectedHost = "webViewPremium";
        // Only deeplinks whose parsed host is webViewPremium have their parameters checked; any
        // other host passes without further checks.
        if (expectedHost.equals(parsedDeepLink.host())) {
            // Counts how many of the two parameter names pass the PurchaseFilter built from the
            // parsed link. A count of 0 or 2 is accepted and 1 is rejected, so cta and
            // cta_deeplink must appear together or not at all.
            long parameterSize = optionalWebViewPremiumParameters.stream().filter(new PurchaseFilter(parsedDeepLink, 5)).count();
            boolean parametersAreCorrect = parameterSize == 0 || parameterSize == optionalWebViewPremiumParameters.size();
            CommonUtils.checkArgumentFormatted(parametersAreCorrect, "Deeplink to %s should contains all or none of the parameters: %s", expectedHost, optionalWebViewPremiumParameters.toString());
        }
    }

    public String getBackgroundColor() {
        return color_background;
    }

    public List<Deeplink> getDeeplinks() {
        return deeplinks;
    }

    public Double getColorCtaOpacity() {
        return colorCtaOpacity;
    }

    public Double getNegativeButtonBackgroundOpacity() {
        return negativeButtonBackgroundOpacity;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public boolean hasSubtitle() {
        return StringUtils.isNotEmpty(subtitle);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public boolean hasTopText() {
        return StringUtils.isNotEmpty(toptext);
    }

    public String getToptext() {
        return toptext;
    }

    public boolean hasImage() {
        return StringUtils.isNotEmpty(image);
    }

    public String getImage() {
        return image;
    }

    // Like the other has* methods, this returns true only when the value is non-null and
    // non-empty.
    public boolean hasBackgroundColor() { return StringUtils.isNotEmpty(color_background); }

    // True exactly when hide_cta is false, whether or not cta text is set.
    public boolean hasCtaButton() {
        return !isHideCta();
    }

    public boolean hasCtaColor() {
        return StringUtils.isNotEmpty(color_cta);
    }

    public boolean hasCtaButtonColor() {
        return StringUtils.isNotEmpty(color_cta_button);
    }

    public String getCtaColor() {
        return color_cta;
    }

    public String getCtaButtonColor() {
        return color_cta_button;
    }

    public String getCta() {
        return cta;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public boolean isHideCloseIcon() {
        return hide_close_icon;
    }

    public boolean isHideCta() {
        return hide_cta;
    }

    public String getLottieUrl() {
        return lottie_url;
    }

    public boolean hasLottieUrl() {
        return StringUtils.isNotEmpty(lottie_url);
    }

    public boolean isShouldCloseAnimated() {
        return should_close_animated;
    }

    public boolean isLottieLoop() {
        return lottie_loop;
    }

    // Returns an empty Optional when no exclusion condition is set.
    @Override
    public Optional<String> getExclusionCondition() {
        return Optional.ofNullable(exclusion_condition);
    }

    // Interstitials never expire by hours, so this is always empty.
    @Override
    public Optional<Integer> getExpirationHours() {
        return Optional.empty();
    }

    public boolean isCloseOnAnimationCompleted() {
        return close_on_animation_completed;
    }

    public boolean isShouldAnimateText() {
        return should_animate_text;
    }

    public String getPostRewardDeeplink() {
        return post_reward_deeplink;
    }

    public String getRewardAction() {
        return reward_action;
    }

    public boolean isDismissAfterShare() {
        return dismissAfterShare;
    }

    public boolean shouldShowPulseAnimation() {
        return showPulseAnimation;
    }

    public String getNegativeButtonBackground() {
        return negativeButtonBackground;
    }

    public String getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public boolean hasNegativeButton() {
        return StringUtils.isNotEmpty(negativeButtonText);
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getNegativeButtonDeeplink() {
        return negativeButtonDeeplink;
    }

    public boolean hasNegativeButtonBackground() {
        return StringUtils.isNotEmpty(negativeButtonBackground);
    }

    public boolean hasNegativeButtonTextColor() {
        return StringUtils.isNotEmpty(negativeButtonTextColor);
    }

    // Example: with the CTA shown and showButtonsDelay 0, this returns false, and with a delay of
    // 500 it returns true. With no CTA and no negative button text, it is false whatever the
    // delay.
    public boolean hasButtonsAnimation() {
        return (hasCtaButton() || hasNegativeButton()) && getShowButtonsDelay() > 0;
    }

    public boolean shouldShowCtaRightCaret() {
        return showCtaRightCaret;
    }

    public int getShowButtonsDelay() {
        return showButtonsDelay;
    }

    // Example: 1500 ms gives 1.5 seconds.
    public double getShowButtonsDelayInSeconds() {
        return showButtonsDelay / 1000d;
    }

    public int getShowTextDelay() {
        return showTextDelay;
    }

    public double getShowTextDelayInSeconds() {
        return showTextDelay / 1000d;
    }

    public Aspect getAspect() {
        return aspect;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isAutoNextEnabled() {
        return autoNext;
    }

    // Enabling autoNext turns on story animations even when storyAnimations is false.
    public boolean hasStoryAnimations() {
        return storyAnimations || autoNext;
    }

    /**
     * Dark Scrim opacity
     *  - 0.0 in case of no dark scrim
     *  - 0.6 in case of dark scrim with auto next
     *  - 0.2 in case of dark scrim without auto next
     */
    public double getDarkScrimOpacity() {
        if (!hasDarkScrim()) {
            return 0.0;
        }
        return isAutoNextEnabled() ? 0.6 : 0.2;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    // Auto-next disables auto zoom. The image test here is only != null, unlike hasImage, so an
    // empty image string still counts.
    public boolean hasAutoZoomAnimation() {
        return !isAutoNextEnabled() && autoZoom && image != null;
    }

    // Example: 0 gives 2000, and 3500 stays 3500.
    public int getAutoNextDelay() {
        return this.autoNextDelay == 0 ? 2000 : this.autoNextDelay;
    }

    // Example: the 2000 ms default gives 2.0 seconds.
    public double getAutoNextInSeconds() {
        return getAutoNextDelay() / 1000.0;
    }

    public PageType getPageType() {
        return pageType;
    }

    public String getCloseIconColor() {
        return closeIconColor;
    }

    public String getTransitionCircleColor() {
        return transitionCircleColor;
    }

    // In BOLD mode this is always false, which also removes the animation-close route in
    // validate's dismissal check.
    public boolean shouldShowLottie() {
        return mode == Mode.DEFAULT
                && hasLottieUrl();
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public SkipConfirmationDialog getSkipConfirmationDialog() {
        return skipConfirmationDialog;
    }

    // Lists most fields, but not deeplinks, the two opacities, the title and subtitle colors, or
    // the skip dialog.
    @Override
    public String toString() {
        return "InterstitialScreenConfig{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", toptext='" + toptext + '\'' +
                ", cta='" + cta + '\'' +
                ", color_cta='" + color_cta + '\'' +
                ", color_cta_button='" + color_cta_button + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", image='" + image + '\'' +
                ", color_background='" + color_background + '\'' +
                ", hide_close_icon=" + hide_close_icon +
                ", hide_cta=" + hide_cta +
                ", lottie_url='" + lottie_url + '\'' +
                ", should_close_animated=" + should_close_animated +
                ", lottie_loop=" + lottie_loop +
                ", close_on_animation_completed=" + close_on_animation_completed +
                ", should_animate_text=" + should_animate_text +
                ", dismissAfterShare=" + dismissAfterShare +
                ", showPulseAnimation=" + showPulseAnimation +
                ", showCtaRightCaret=" + showCtaRightCaret +
                ", negativeButtonText='" + negativeButtonText + '\'' +
                ", negativeButtonBackground='" + negativeButtonBackground + '\'' +
                ", negativeButtonTextColor='" + negativeButtonTextColor + '\'' +
                ", negativeButtonDeeplink='" + negativeButtonDeeplink + '\'' +
                ", showButtonsDelay=" + showButtonsDelay +
                ", showTextDelay=" + showTextDelay +
                ", mode=" + mode +
                ", aspect=" + aspect +
                ", autoNext=" + autoNext +
                ", autoNextDelay=" + autoNextDelay +
                ", storyAnimations=" + storyAnimations +
                ", darkScrim=" + darkScrim +
                ", autoZoom=" + autoZoom +
                ", transitionCircleColor='" + transitionCircleColor + '\'' +
                ", closeIconColor='" + closeIconColor + '\'' +
                ", exclusion_condition='" + exclusion_condition + '\'' +
                ", pageType='" + pageType + '\'' +
                ", showSkip='" + showSkip + '\'' +
                '}';
    }

    public enum Mode {
        BOLD,
        DEFAULT
    }

    public enum PageType {
        DEFAULT,
        SIGNUP
    }

    // Pairs a CTA label with its deeplink; both must be non-empty to pass validate.
    public static class Deeplink implements Serializable, Validatable {
        String cta;
        String deeplink;

        public String getCta() {
            return cta;
        }

        public String getDeeplink() {
            return deeplink;
        }

        @Override
        public void validate() throws RuntimeException {
            CommonUtils.checkNotEmpty("cta==nullOrEmpty", cta);
            CommonUtils.checkNotEmpty("deeplink==nullOrEmpty", deeplink);
        }
    }

    // Text for the dialog shown when the user skips; validate requires all four strings to be
    // non-empty.
    public static class SkipConfirmationDialog implements Serializable, Validatable{

        String title;
        String subtitle;
        String positiveCta;
        String negativeCta;

        public String getNegativeCta() {
            return negativeCta;
        }

        public String getPositiveCta() {
            return positiveCta;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public void validate() throws RuntimeException {
            CommonUtils.checkNotEmpty("title==nullOrEmpty", title);
            CommonUtils.checkNotEmpty("subtitle==nullOrEmpty", subtitle);
            CommonUtils.checkNotEmpty("positiveCta==nullOrEmpty", positiveCta);
            CommonUtils.checkNotEmpty("negativeCta==nullOrEmpty", negativeCta);
        }
    }

}
