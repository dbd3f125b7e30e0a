package app.interstitial3;

import androidx.compose.ui.platform.l3_2;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import resources.ResourceProvider;

import screens.FeatureProvider;
import screens.LiveChallengeDetailsTracker;

/**
 * Arguments for an interstitial screen. Every reference is final, but the TimeHolder's timestamp
 * stays mutable, so the time can still change after construction.
 */
public final class InterstitialScreenParams {

    public final ScreenArgs screenArgs;

    public final ResourceProvider resourceProvider;

    public final LiveChallengeDetailsTracker solneZoDetailsTracker;

    /**
     * Deprecated but still a required constructor argument, so callers must keep supplying it.
     */
    @Deprecated
    public final InterstitialScreenConfig interstitialScreenConfig;

    public final TimeHolder timeHolder;

    public final l3_2 composeHost;

    public final FeatureProvider featureProvider;

    public InterstitialScreenParams(ScreenArgs screenArgs, ResourceProvider resourceProvider, LiveChallengeDetailsTracker solneZoDetailsTracker, InterstitialScreenConfig interstitialScreenConfig, TimeHolder data, l3_2 composeHost, FeatureProvider featureProvider) {
        this.screenArgs = screenArgs;
        this.resourceProvider = resourceProvider;
        this.solneZoDetailsTracker = solneZoDetailsTracker;
        this.interstitialScreenConfig = interstitialScreenConfig;
        this.timeHolder = data;
        this.composeHost = composeHost;
        this.featureProvider = featureProvider;
    }
}
