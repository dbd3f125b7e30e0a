package co.sylavik.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

/** Shows the fading copy of the heart while its fade runs and hides it afterwards. */
public final class LikeFadeListener implements Animation.AnimationListener {
    public final LikeView likeView;

    public LikeFadeListener(LikeView likeView) {
        this.likeView = likeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        likeView.binding.fadeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        likeView.binding.fadeImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
