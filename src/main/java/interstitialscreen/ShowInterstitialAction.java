package interstitialscreen;

import app.interstitial2.InterstitialScreenView;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import java.util.Optional;

import mvp.BasePresenter;

/**
 * Shows the resolved interstitial config on the screen. Kind 0 is the only kind; the config must
 * be present.
 */
public final class ShowInterstitialAction implements BasePresenter.ViewAction<InterstitialScreenView> {
    public final Optional<InterstitialScreenConfig> config;
    public final int kind;

    public ShowInterstitialAction(Optional<InterstitialScreenConfig> config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run(InterstitialScreenView view) {
        switch (kind) {
            case 0:
                view.showInterstitial(config.get());
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
