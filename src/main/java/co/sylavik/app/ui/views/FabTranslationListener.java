/*
 * Moves a floating action button vertically while a ValueAnimator runs, setting translationY by
 * linear interpolation between a start and an end value.
 */
package co.sylavik.app.ui.views;

import android.animation.ValueAnimator;

public final class FabTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingActionButton button;
    public final float startTranslationY;
    public final float endTranslationY;

    public FabTranslationListener(FloatingActionButton button, float startY, float endY) {
        this.button = button;
        this.startTranslationY = startY;
        this.endTranslationY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator a) {
        float fraction = a.getAnimatedFraction();
        // With start 0, end 100 and fraction 0.3 this gives 30; the fraction already reflects the
        // animator's interpolator.
        float translationY = (this.endTranslationY - this.startTranslationY) * fraction + this.startTranslationY;
        button.setTranslationY(translationY);
    }
}
