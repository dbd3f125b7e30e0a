package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;

/**
 * Touch handling chosen by kind. Kind 2 hands the habit list's touches to the playing fragment's
 * gesture detector; the list still scrolls unless the detector consumed the touch (a tap that
 * toggled the controls).
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2:
                return ((LorviTroFragment) target).gestureDetector.onTouchEvent(event);
            default:
                throw new IllegalStateException("TouchDispatcher kind " + kind + " is not written");
        }
    }
}
