package app.interstitial3;

import androidx.compose.ui.platform.l3_2;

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

    /** The background: its colour in d, and in e a TextEvent (image url) or TextLabel (Lottie url). */
    public final l3_2 composeHost;

    public final FlaggedValue skipButtonInterstitialModel;

    public InterstitialScreenParams(ScreenArgs titleInterstitialModel, Triple<String, String, DurationHolder> resourceProvider, ValueSource trackingProvider, InterstitialScreenConfig interstitialScreenConfig, TimeHolder data, l3_2 composeHost, FlaggedValue skipButtonInterstitialModel) {
        this.titleInterstitialModel = titleInterstitialModel;
        this.resourceProvider = resourceProvider;
        this.trackingProvider = trackingProvider;
        this.interstitialScreenConfig = interstitialScreenConfig;
        this.timeHolder = data;
        this.composeHost = composeHost;
        this.skipButtonInterstitialModel = skipButtonInterstitialModel;
    }
}
