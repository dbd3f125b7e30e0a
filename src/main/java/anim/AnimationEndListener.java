package anim;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Reports a view animation's start and end to a view animator listener, passing the animated
 * view.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final View view;
    public final ViewPropertyAnimatorListener callback;

    public AnimationEndListener(View view, ViewPropertyAnimatorListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        callback.onAnimationStart(view);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onAnimationEnd(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
