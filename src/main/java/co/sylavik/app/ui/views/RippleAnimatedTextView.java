package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose pressed state (and so its ripple) pulses while pressRunnable is posted: each
 * press is released after PRESS_MILLIS and pressed again PAUSE_MILLIS later. Removing both
 * runnables and clearing the pressed state stops it.
 */
public class RippleAnimatedTextView extends AppCompatTextView {

    private static final long PRESS_MILLIS = 600L;
    private static final long PAUSE_MILLIS = 600L;

    public final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            setPressed(false);
            postDelayed(pressRunnable, PAUSE_MILLIS);
        }
    };

    public final Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            setPressed(true);
            postDelayed(releaseRunnable, PRESS_MILLIS);
        }
    };

    public RippleAnimatedTextView(Context context) {
        super(context);
    }

    public RippleAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
