package app.interstitial3;

import androidx.compose.ui.platform.TaggedPair;

import app.storage.FlaggedValue;
import app.storage.ValueSource;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import kotlin.Triple;

/**
 * Arguments for an interstitial screen. Every reference is final, but the TimeHolder's timestamp
 * stays mutable, so the time can still change after construction.
 */
public final class InterstitialScreenParams {

    public final ScreenArgs titleInterstitialModel;

    /** The subtitle: its text, its colour and the delay before it fades in; null without one. */
    public final Triple<String, String, DurationHolder> resourceProvider;

    /** The buttons: a DualSourceAdapter, or a KeyedBinding on the sign-up page. */
    public final ValueSource trackingProvider;

    /**
     * Deprecated but still a required constructor argument, so callers must keep supplying it.
     */
    @Deprecated
    public final InterstitialScreenConfig interstitialScreenConfig;

    /** When the reward video is offered after the title shows; null for none. */
    public final TimeHolder timeHolder;

    /** The background: its colour in first, and in second a TextEvent (image url) or TextLabel (Lottie url). */
    public final TaggedPair background;

    public final FlaggedValue skipButtonInterstitialModel;

    public InterstitialScreenParams(ScreenArgs titleInterstitialModel, Triple<String, String, DurationHolder> resourceProvider, ValueSource trackingProvider, InterstitialScreenConfig interstitialScreenConfig, TimeHolder data, TaggedPair background, FlaggedValue skipButtonInterstitialModel) {
        this.titleInterstitialModel = titleInterstitialModel;
        this.resourceProvider = resourceProvider;
        this.trackingProvider = trackingProvider;
        this.interstitialScreenConfig = interstitialScreenConfig;
        this.timeHolder = data;
        this.background = background;
        this.skipButtonInterstitialModel = skipButtonInterstitialModel;
    }
}
