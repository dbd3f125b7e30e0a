package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that pulses (scales up and back) to draw attention, repeating after
 * startDelay until stopAnimation is called.
 */
public class ScaleFloatingActionButton extends FloatingActionButton {
    public final ObjectAnimator scaleAnimator;
    public long startDelay;
    public boolean animationCancelled;

    public ScaleFloatingActionButton(Context context) {
        this(context, null);
    }

    public ScaleFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        scaleAnimator.setDuration(600);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled button is never started again; otherwise the delay is reapplied
                // before every start.
                if (!animationCancelled) {
                    scaleAnimator.setStartDelay(startDelay);
                    scaleAnimator.start();
                }
            }
        });
    }

    /** Starts pulsing after delayMillis, and again delayMillis after every pulse. */
    public void startAnimation(long delayMillis) {
        animationCancelled = false;
        startDelay = delayMillis;
        scaleAnimator.setStartDelay(delayMillis);
        scaleAnimator.start();
    }

    /** Stops pulsing for good and restores the normal size. */
    public void stopAnimation() {
        animationCancelled = true;
        scaleAnimator.cancel();
        setScaleX(1f);
        setScaleY(1f);
    }
}
