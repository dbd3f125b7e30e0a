package co.sylavik.app.ui.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that pulses, to draw the eye, between startAnimation() and
 * stopAnimation().
 */
public class GlowFloatingActionButton extends FloatingActionButton {

    private ObjectAnimator pulse;

    public GlowFloatingActionButton(Context context) {
        super(context);
    }

    public GlowFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlowFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the pulse: the button grows by 8% and back, every 1.6 s, until stopped. */
    public void startAnimation() {
        stopAnimation();
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.08f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.08f));
        pulse.setDuration(800);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        pulse.start();
    }

    /** Stops the pulse and leaves the button at its normal size. */
    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
