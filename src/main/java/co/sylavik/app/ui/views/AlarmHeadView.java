package co.sylavik.app.ui.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.TimeUnit;

/**
 * The alarm head's round button: it shows the ritual's picture and, while attached, pulses once
 * every few minutes to draw the eye.
 */
public class AlarmHeadView extends FloatingActionButton {
    private long pulseEveryMillis = TimeUnit.MINUTES.toMillis(1);
    private final Runnable pulse = this::pulseOnce;

    public AlarmHeadView(Context context) {
        super(context);
    }

    public AlarmHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pulses every given number of minutes from now on. */
    public void setPulseEveryMinutes(Integer minutes) {
        pulseEveryMillis = TimeUnit.MINUTES.toMillis(minutes);
        removeCallbacks(pulse);
        if (isAttachedToWindow()) {
            postDelayed(pulse, pulseEveryMillis);
        }
    }

    private void pulseOnce() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f, 1f));
        animator.setDuration(600);
        animator.start();
        postDelayed(pulse, pulseEveryMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(pulse, pulseEveryMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pulse);
        super.onDetachedFromWindow();
    }
}
