package co.sylavik.app.ui.views;

import android.view.animation.Animation;

/** Ends the like pulse by dropping its last frame from the heart. */
public final class LikePulseListener implements Animation.AnimationListener {
    public final LikeView likeView;

    public LikePulseListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        likeView.binding.pulseImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
