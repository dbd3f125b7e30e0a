package co.sylavik.app.ui.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that covers its bounds with scrimColor at scrimAlpha (0 to 1).
 */
public class ScrimView extends View {

    public float scrimAlpha;
    private int scrimColor = Color.BLACK;
    private ValueAnimator animator;

    public ScrimView(Context context) {
        super(context);
    }

    public ScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    /** Sets the scrim's alpha at once, stopping a running animation. */
    public void setViewAlpha(float alpha) {
        if (animator != null) {
            animator.cancel();
        }
        scrimAlpha = alpha;
        invalidate();
    }

    /** Animates the scrim's alpha from its current value to alpha. */
    public void animateAlpha(float alpha, long duration, TimeInterpolator interpolator) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scrimAlpha, alpha);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            scrimAlpha = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color's own alpha is scaled by scrimAlpha.
        int alpha = Math.round(Color.alpha(scrimColor) * Math.max(0f, Math.min(1f, scrimAlpha)));
        if (alpha > 0) {
            canvas.drawColor((scrimColor & 0x00ffffff) | (alpha << 24));
        }
    }
}
