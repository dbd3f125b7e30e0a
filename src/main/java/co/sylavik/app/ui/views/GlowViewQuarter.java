/*
 * Draws a filled quarter disc centred on the bottom-left corner and, while animated, a fading halo
 * behind it. startAnimation drives the shared glow value from 0 to 1 every 1.5 s, and each update
 * redraws. stopAnimation cancels the animator and resets glow, so only the disc is drawn again.
 */
package co.sylavik.app.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The quarter circle behind a journey level's position, filled with the level's colour; the
 * current level's one glows (a halo that swells and fades over and over) between startAnimation
 * and stopAnimation.
 */
public class GlowViewQuarter extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator glowAnimator;
    private float glow;

    public GlowViewQuarter(Context context) {
        this(context, null);
    }

    public GlowViewQuarter(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.LTGRAY);
        glowPaint.setColor(Color.LTGRAY);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        glowPaint.setColor(color);
        invalidate();
    }

    /** Starts the glow, repeating until stopAnimation. */
    public void startAnimation() {
        // A second call while the animator runs returns here, so animators and listeners never
        // pile up.
        if (glowAnimator != null && glowAnimator.isRunning()) {
            return;
        }
        glowAnimator = ValueAnimator.ofFloat(0f, 1f);
        glowAnimator.setDuration(1500);
        // Infinite repeats with the default restart mode, so each cycle jumps back to 0 and the
        // halo starts again at the disc's edge.
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.addUpdateListener(animation -> {
            glow = (Float) animation.getAnimatedValue();
            invalidate();
        });
        glowAnimator.start();
    }

    public void stopAnimation() {
        if (glowAnimator != null) {
            glowAnimator.cancel();
            glowAnimator = null;
        }
        // onDraw draws the halo whenever glow is above 0, so without this reset the last animated
        // frame would stay visible.
        glow = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The quarter's centre is the view's bottom-left corner.
        float radius = Math.min(getWidth(), getHeight());
        float cx = 0f;
        float cy = getHeight();
        if (glow > 0f) {
            // The halo grows as it fades: at glow 0.5 the alpha is (int)(128 * 0.5) = 64 and the
            // radius is 0.875 of the shorter side; at glow 1 it is fully transparent at the full
            // side.
            glowPaint.setAlpha((int) (0x80 * (1f - glow)));
            canvas.drawCircle(cx, cy, radius * (0.75f + 0.25f * glow), glowPaint);
        }
        // Drawn after the halo so the solid disc covers the halo's inner part, at three quarters
        // of the shorter side to leave room for the halo.
        canvas.drawCircle(cx, cy, radius * 0.75f, fillPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glowAnimator != null) {
            glowAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
