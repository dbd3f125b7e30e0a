package app.onboarding2;

import android.view.View;

import app.progress.ProgressTracker;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import reveal.AnimationCallbacks;

public final class ProgressViewToggler implements ProgressTracker.Callback, AnimationCallbacks.RevealCallback {

    public final OnBoardingActivity activity;

    public ProgressViewToggler(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    /** The reveal of the main content shows it as it starts... */
    @Override
    public final void onRevealStart() {
        showContent();
    }

    /** ...and hides the launch content once it has covered it. */
    @Override
    public final void onRevealEnd() {
        hideProgress();
    }

    @Override
    public final void hideProgress() {
        // Either view may be null, and then the call does nothing. 8 is View.GONE; 0 is
        // View.VISIBLE.
        View view = this.activity.launchContainer;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override
    public final void showContent() {
        View view = this.activity.mainContainer;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
