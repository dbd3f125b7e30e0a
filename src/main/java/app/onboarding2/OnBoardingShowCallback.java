package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import app.remoteconfig.FetchRemoteConfigListener;

/**
 * The activity's remote-config reload target; as an animation end action it shows the
 * deeplink-required error again.
 */
public final class OnBoardingShowCallback implements FetchRemoteConfigListener.OnboardingReloadTarget, OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;

    public OnBoardingShowCallback(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override
    public final void show() {
        this.activity.showDeeplinkRequiredError();
    }
}
