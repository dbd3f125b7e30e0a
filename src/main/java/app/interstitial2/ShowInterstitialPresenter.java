/*
 * Presenter of the interstitial screen. It turns a JSON string into an InterstitialScreenConfig
 * without throwing, and on back press it clears the stored interstitial config through the
 * UiStorage held as router.
 */
package app.interstitial2;

import kotlin.jvm.internal.Intrinsics;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import java.util.Optional;

import app.config4.RemoteConfigStore;
import app.storage2.UiStorage;

import mvp.BasePresenter;

import co.sylavik.shared.util.JsonConverter;

public final class ShowInterstitialPresenter extends BasePresenter<InterstitialScreenView> {
    public final UiStorage router;
    public final JsonConverter jsonParser;
    public final RemoteConfigStore toaster;

    public ShowInterstitialPresenter(UiStorage router, RemoteConfigStore toaster, JsonConverter jsonParser) {
        this.router = router;
        this.toaster = toaster;
        this.jsonParser = jsonParser;
    }

    /**
     * Any exception from deserialize is caught and logged with the raw string appended, and the
     * result is Optional.empty(). A null from deserialize makes Optional.of throw inside the same
     * try, so that case ends the same way.
     */
    public final Optional<InterstitialScreenConfig> parseConfig(String str) {
        try {
            return Optional.of((InterstitialScreenConfig) this.jsonParser.deserialize(str, InterstitialScreenConfig.class));
        } catch (Exception e) {
            Ln.e("ShowInterstitialPresenter", e, Intrinsics.stringPlus("Failed to parse lifecycle interstitial_screen_config: ", str));
            return Optional.empty();
        }
    }

    /** Back from the host screen: the pending interstitial config is dropped so it is not shown again. */
    public final void onBackPressed() {
        this.router.clearInterstitialScreenConfig();
    }
}
