/*
 * Moves the sun image on each animation frame. The animated fraction and the first two entries of
 * the view's positions go to PathEvaluator.evaluate, and the resulting point becomes the sun's x
 * and y translation.
 */
package app.onboarding2;

import android.animation.ValueAnimator;

import sunpath.PathEvaluator;
import sunpath.SunPoint;

public final class SunPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MovingSunView sun;
    public final PathEvaluator path;

    public SunPathUpdateListener(MovingSunView movingSunView, PathEvaluator pathEvaluator) {
        this.sun = movingSunView;
        this.path = pathEvaluator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MovingSunView movingSunView = this.sun;
        movingSunView.getClass();
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // positions needs at least two entries; with fewer, get throws IndexOutOfBoundsException.
        SunPoint sunPoint = movingSunView.positions.get(0);
        SunPoint sunPoint2 = movingSunView.positions.get(1);
        this.path.getClass();
        SunPoint evaluate = PathEvaluator.evaluate(floatValue, sunPoint, sunPoint2);
        movingSunView.sunView.setTranslationX(evaluate.x);
        movingSunView.sunView.setTranslationY(evaluate.y);
    }
}
