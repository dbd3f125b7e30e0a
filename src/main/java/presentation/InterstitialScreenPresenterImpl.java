/*
 * Builds an interstitial screen's parameters from its config and hands them to the view through
 * runOnView. It keeps the config for analytics and the built parameters in requestedScreen.
 * showScreen resolves each shown text through the keyword resolver and turns the config's
 * has-flags into null or NONE for absent parts. It also picks either one signup button or a
 * positive and negative pair, by page type. The close icon and back both track a drop and clear
 * the stored config. The negative button only tracks; dismiss, close and both link methods only
 * clear.
 */
package presentation;

import androidx.compose.ui.platform.TaggedPair;

import analytics.AnalyticsTracker;
import app.interstitial3.DependencyBundle;
import app.interstitial3.DurationHolder;
import app.interstitial3.InterstitialScreenParams;
import app.interstitial3.ScreenArgs;
import app.interstitial3.ScreenConfigHolder;
import app.interstitial3.StringPair;
import app.interstitial3.TimeHolder;
import app.keyword.KeywordResolver;
import app.payload2.TextEvent;
import app.screens.ScreenListener;
import app.screens.ScreenType;
import app.state.StateValue;
import app.storage.DualSourceAdapter;
import app.storage.FlaggedValue;
import app.storage.KeyedBinding;
import app.storage.ValueSource;
import app.storage2.UiStorage;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import editorial2.DialogContent;
import interstitial.BaseInterstitialPresenter;
import kotlin.Triple;
import models.ColorSpec;

/**
 * Turns an interstitial screen config into the screen's title, subtitle, buttons and background,
 * with its keywords resolved, and hands them to the ScreenListener. Leaving the screen clears the
 * stored config.
 */
public final class InterstitialScreenPresenterImpl extends BaseInterstitialPresenter {
    public final AnalyticsTracker analyticsTracker;
    public final UiStorage uiStorage;
    /**
     * Only its keyword resolver is read here.
     */
    public final DependencyBundle dependencies;
    /** The config of the screen shown, null before showScreen. */
    public InterstitialScreenConfig config;
    /** The parameters last handed to the view. */
    public InterstitialScreenParams requestedScreen;

    public InterstitialScreenPresenterImpl(AnalyticsTracker analyticsTracker, UiStorage uiStorage, DependencyBundle dependencies) {
        this.analyticsTracker = analyticsTracker;
        this.uiStorage = uiStorage;
        this.dependencies = dependencies;
    }

    @Override
    public void showScreen(InterstitialScreenConfig config, ScreenType screenType) {
        // Stored first, because trackDropped reads it; while it is null nothing is tracked.
        this.config = config;
        KeywordResolver resolver = dependencies.keywordResolver;
        // The title and the subtitle share this one holder, so both wait the same delay. It is
        // null when text is not animated.
        DurationHolder textDelay = config.isShouldAnimateText() ? new DurationHolder(config.getShowTextDelay()) : null;
        // When there is buttons animation, the positive and negative buttons share this holder. It
        // is null otherwise.
        DurationHolder buttonsDelay = config.hasButtonsAnimation() ? new DurationHolder(config.getShowButtonsDelay()) : null;

        // The title is centred when there is no subtitle, and keeps the default position when
        // there is one.
        ScreenArgs title = new ScreenArgs(resolver.resolve(config.getTitle()), config.hasLottieUrl(), config.getTitleColor(),
                config.hasSubtitle() ? ScreenArgs.Position.DEFAULT : ScreenArgs.Position.CENTER, textDelay);
        // An absent subtitle is a null triple, not a triple of nulls.
        Triple<String, String, DurationHolder> subtitle = config.hasSubtitle()
                ? new Triple<>(resolver.resolve(config.getSubtitle()), config.getSubtitleColor(), textDelay)
                : null;

        // Each colour pair takes the text colour getter first and the button background getter
        // second. It falls back to ColorSpec.NONE when the config has no background for that
        // button.
        ColorSpec ctaColors = config.hasCtaButtonColor() ? new StringPair(config.getCtaColor(), config.getCtaButtonColor()) : ColorSpec.NONE;
        ColorSpec negativeColors = config.hasNegativeButtonBackground()
                ? new StringPair(config.getNegativeButtonTextColor(), config.getNegativeButtonBackground())
                : ColorSpec.NONE;
        ValueSource buttons;
        // A signup page gets a single binding: the negative text and colours plus the background
        // colour. Neither the cta nor buttonsDelay is used there.
        if (config.getPageType() == InterstitialScreenConfig.PageType.SIGNUP) {
            buttons = new KeyedBinding(new StateValue(negativeColors, resolver.resolve(config.getNegativeButtonText())),
                    config.getBackgroundColor());
        } else {
            // Outside signup, each button is null when the config lacks it, so DualSourceAdapter
            // may receive one or two nulls.
            ScreenConfigHolder positive = config.hasCtaButton()
                    ? new ScreenConfigHolder(resolver.resolve(config.getCta()), ctaColors, buttonsDelay, 0)
                    : null;
            ScreenConfigHolder negative = config.hasNegativeButton()
                    ? new ScreenConfigHolder(resolver.resolve(config.getNegativeButtonText()), negativeColors, buttonsDelay, 0)
                    : null;
            buttons = new DualSourceAdapter(positive, negative);
        }

        // A visible close icon shows again once the buttons' delay has passed after the title.
        TimeHolder closeDelay = !config.isHideCloseIcon() && config.hasButtonsAnimation()
                ? new TimeHolder(config.getShowButtonsDelay())
                : null;
        // The background colour is always passed. The image event is added only when the config
        // has an image.
        TaggedPair background = new TaggedPair(4, config.getBackgroundColor(), config.hasImage() ? new TextEvent(config.getImage()) : null);

        InterstitialScreenConfig.SkipConfirmationDialog skipDialog = config.getSkipConfirmationDialog();
        // Content is null when there is no skip dialog. The skip button is still built and carries
        // isShowSkip on its own.
        DialogContent skipContent = skipDialog == null ? null
                : new DialogContent(skipDialog.getTitle(), skipDialog.getSubtitle(), skipDialog.getPositiveCta(), skipDialog.getNegativeCta());
        FlaggedValue skipButton = new FlaggedValue(config.isShowSkip(), skipContent);

        InterstitialScreenParams params = new InterstitialScreenParams(title, subtitle, buttons, config, closeDelay, background, skipButton);
        // requestedScreen always holds the parameters of the latest showScreen call. The lambda
        // below delivers this same object.
        requestedScreen = params;
        runOnView(view -> ((ScreenListener) view).onScreenRequested(params));
    }

    @Override
    public void dismiss() {
        // Clears the stored config without tracking a drop.
        uiStorage.clearInterstitialScreenConfig();
    }

    @Override
    public void onCloseClicked() {
        // Tracking comes before clearing. It reads this presenter's config field, not the stored
        // one, so the order does not change the id sent.
        trackDropped();
        uiStorage.clearInterstitialScreenConfig();
    }

    @Override
    public void onNegativeButtonClicked() {
        // The stored config is kept here; only the drop is tracked.
        trackDropped();
    }

    @Override
    public void close() {
        uiStorage.clearInterstitialScreenConfig();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBackPressed() {
        // Back counts as a close: it tracks a drop and clears the stored config.
        onCloseClicked();
    }

    @Override
    public void openLink(String deeplink) {
        // Leaving through a link clears the stored config without tracking a drop.
        dismiss();
    }

    @Override
    public void openDeepLink(String deeplink) {
        dismiss();
    }

    private void trackDropped() {
        // Before showScreen there is no id to report, so nothing is tracked.
        if (config != null) {
            analyticsTracker.trackInterstitialDropped(config.getId());
        }
    }
}
