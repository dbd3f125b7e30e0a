package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import app.remoteconfig.FetchRemoteConfigListener;

/**
 * Both a remote-config reload and an animation end lead to the activity showing its current step
 * again.
 */
public final class OnBoardingShowCallback implements FetchRemoteConfigListener.OnboardingReloadTarget, OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;

    public OnBoardingShowCallback(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override
    public final void show() {
        this.activity.showCurrentStep();
    }
}
