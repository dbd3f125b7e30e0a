/*
 * Wraps the share screen's binding so that, when Picasso reports a successful load into
 * pictureView, the view plays a 300 ms fade-in; only the success case is handled in this class.
 */
package app.alnotra;

import android.view.animation.AlphaAnimation;

import app.animation2.AnimationFactory;

import databinding.FragmentChallengeShareBinding;

import imaging.ImageCallbacks;

/**
 * Fades in the share picture once it has loaded.
 */
public final class ShareImageLoadCallback extends ImageCallbacks.ImageLoadCallback {

    public final FragmentChallengeShareBinding binding;

    public ShareImageLoadCallback(FragmentChallengeShareBinding fragmentChallengeShareBinding) {
        super();
        this.binding = fragmentChallengeShareBinding;
    }

    @Override
    public final void onSuccess() {
        // The fade takes 300 ms, the same length as the release revert in PressHoldTouchListener.
        long durationMillis = 300;
        AlphaAnimation alphaAnimation = AnimationFactory.createFadeIn(durationMillis);
        binding.pictureView.startAnimation(alphaAnimation);
    }
}
