package app.onboarding2;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

/**
 * Handle given to steps. It toggles the activity's loading state and, as an animation end action,
 * runs the deferred end of onboarding.
 */
public final class OnBoardingStepCallback implements OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;

    public OnBoardingStepCallback(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    public final void setLoading(boolean z) {
        this.activity.setLoadingVisible(z);
    }

    @Override
    public final void show() {
        this.activity.showError();
    }
}
