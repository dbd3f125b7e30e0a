/*
 * Draws a filled circle behind the image, with radius scaled by reveal from 0 to 1. setChecked
 * moves reveal to 1 or 0, either at once or with a 250 ms animator whose updates redraw the view.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon on a circle of its color that shows while checked; checking with animate grows the
 * circle out from the middle, unchecking shrinks it.
 */
public class RevealImageView extends AppCompatImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of the circle shows, 0 to 1. */
    private float reveal;
    /** The running reveal animation, if any. */
    private ValueAnimator revealAnimator;

    public RevealImageView(Context context) {
        super(context);
    }

    public RevealImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Cancels a running animation first, so two animators never write reveal at once.
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starts from the current reveal, so a change midway continues from there: unchecking
            // at 0.4 runs 0.4 to 0 over the full 250 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(reveal, target);
            animator.setDuration(250);
            animator.addUpdateListener(a -> {
                reveal = (float) a.getAnimatedValue();
                invalidate();
            });
            revealAnimator = animator;
            animator.start();
        } else {
            reveal = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (reveal > 0f) {
            // Half the shorter side, times reveal: a 200 by 100 view at 0.5 gives 25.
            float radius = Math.min(getWidth(), getHeight()) / 2f * reveal;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        // The circle is drawn before super, so the icon is drawn over it.
        super.onDraw(canvas);
    }
}
