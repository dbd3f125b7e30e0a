/*
 * Start and end listener that DownloadAnimationController attaches after the intro fade-in. On
 * start, it logs the frame count and, if the host is an OnBoardingActivity, sets up a music
 * handler and loads the launch sound. On end, it hands completion to the fragment if the fragment
 * is resumed; otherwise it sets the controller's done flag so that isDone reports true later.
 */
package app.onboarding2;

import android.animation.Animator;

import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.AudioStreamType;
import co.sylavik.shared.Ln;

import app.listeners.ActivityCallback;
import app.sound.AudioSource;
import app.sound.MusicHandler;
import app.ui.util.RevealAnimations;

public final class DownloadAnimationListener extends RevealAnimations.NoOpAnimatorListener {

    public final DownloadAnimationController controller;

    public DownloadAnimationListener(DownloadAnimationController downloadAnimationController) {
        this.controller = downloadAnimationController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object[] objArr = new Object[1];
        DownloadAnimationController downloadAnimationController = this.controller;
        boolean isResumed = downloadAnimationController.loadingFragment.isResumed();
        objArr[0] = Boolean.valueOf(isResumed);
        Ln.i("OnboardingDownloadAnimationController", "animation ended, Fragment resumed: %b", objArr);
        // Completion is delivered at once only to a resumed fragment; a paused fragment is
        // expected to check isDone instead.
        if (isResumed) {
            downloadAnimationController.completionListener.onLoadingComplete();
        } else {
            downloadAnimationController.done = true;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Object[] objArr = new Object[1];
        DownloadAnimationController downloadAnimationController = this.controller;
        // Adds one to the last frame number to log a count; a max frame of 119 logs 120.
        objArr[0] = Integer.valueOf(((int) downloadAnimationController.animationBinding.animationView.getMaxFrame()) + 1);
        Ln.i("OnboardingDownloadAnimationController", "animation started, total frames: %d", objArr);
        FragmentActivity activity = downloadAnimationController.loadingFragment.getActivity();
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
            // Each start creates a new MusicHandler that replaces any earlier one on the activity
            // before the launch sound is loaded.
            onBoardingActivity.musicHandler = new MusicHandler(2, 1, AudioStreamType.MUSIC_PLAYER);
            AudioSource.Resource source = new AudioSource.Resource(R.raw.onboarding_launch_sound);
            onBoardingActivity.musicHandler.load(onBoardingActivity, source, false, new ActivityCallback(onBoardingActivity, 6));
        }
    }
}
