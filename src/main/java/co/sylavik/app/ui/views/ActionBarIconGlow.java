/*
 * The glow is a single float, glowProgress, that an AnimatorSet drives from 0 to 1 and back; the
 * set's end listener restarts it until GLOW_PULSES runs have finished, unless it was cancelled or
 * replaced. Every change of the value invalidates the view, and onDraw turns it into a circle's
 * radius and alpha behind the icon. stopAnimation, a new startGlow and detaching from the window
 * all cancel the running set.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.DimensionUtils;

/**
 * An action bar icon (a menu item's action view) that can glow: a soft circle behind the icon
 * swells and fades a few times to draw the eye. A tap goes to the callback.
 */
public class ActionBarIconGlow extends AppCompatImageView implements View.OnClickListener {
    /**
     * The count includes the first run, so the glow plays this many pulses in total.
     */
    private static final int GLOW_PULSES = 3;

    public interface Listener {
        void onIconClicked();
    }

    /** The running glow, or null when it never started. */
    public AnimatorSet glowAnimator;
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float glowProgress;
    private Listener callBack;

    public ActionBarIconGlow(Context context) {
        this(context, null);
    }

    public ActionBarIconGlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        glowPaint.setColor(Color.WHITE);
        // 48 dp minimum with 12 dp padding on each side leaves 24 dp for the centred icon.
        int size = DimensionUtils.dpToPx(48);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setScaleType(ScaleType.CENTER);
        int padding = DimensionUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    public void setCallBack(Listener callBack) {
        this.callBack = callBack;
    }

    /** Starts the glow (a few pulses), replacing one that runs. */
    public void startGlow() {
        stopAnimation();
        // ObjectAnimator reaches the property through setGlowProgress and getGlowProgress by name,
        // so renaming them breaks the animation.
        ObjectAnimator grow = ObjectAnimator.ofFloat(this, "glowProgress", 0f, 1f);
        // One pulse takes 900 + 600 = 1500 ms; three pulses take 4.5 s.
        grow.setDuration(900);
        ObjectAnimator rest = ObjectAnimator.ofFloat(this, "glowProgress", 1f, 0f);
        rest.setDuration(600);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(grow, rest);
        set.addListener(new AnimatorListenerAdapter() {
            private int pulses;
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after a cancel too; this flag keeps that end from
                // restarting the set.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pulses++;
                // With 3 pulses, the ends at counts 1 and 2 restart the set and the end at 3 stops
                // it; a set that startGlow has since replaced never restarts.
                if (!cancelled && pulses < GLOW_PULSES && glowAnimator == set) {
                    set.start();
                }
            }
        });
        // The field is set before start so the listener's identity check matches this set.
        glowAnimator = set;
        set.start();
    }

    /** Stops the glow and clears it. */
    public void stopAnimation() {
        if (glowAnimator != null) {
            glowAnimator.cancel();
        }
        // Resetting to 0 redraws the view with no circle.
        setGlowProgress(0f);
    }

    /** Used by the glow's animator. */
    public void setGlowProgress(float progress) {
        // Invalidating makes each animation frame redraw with the new value.
        glowProgress = progress;
        invalidate();
    }

    public float getGlowProgress() {
        return glowProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (glowProgress > 0f) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            // Alpha falls from 0x70 (112) at progress 0 to 56 at 1, while the radius grows from
            // half of maxRadius to all of it; a 96 px square gives a radius of 24 to 48 px.
            glowPaint.setAlpha((int) (0x70 * (1f - glowProgress * 0.5f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * (0.5f + 0.5f * glowProgress), glowPaint);
        }
        // The circle is drawn before the icon so the icon stays on top.
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View view) {
        if (callBack != null) {
            callBack.onIconClicked();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the pulses from driving a view no longer in a window.
        if (glowAnimator != null) {
            glowAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
