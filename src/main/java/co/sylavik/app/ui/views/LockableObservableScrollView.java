/*
 * Gates both touch entry points on one flag, which starts true. When the flag is false, both
 * return false before the superclass sees the event, so no drag scrolls the view. Only touch
 * handling checks the flag.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * An ObservableScrollView whose scrolling by touch can be switched off; while off, touches pass
 * to its content.
 */
public class LockableObservableScrollView extends ObservableScrollView {
    private boolean scrollingEnabled = true;

    public LockableObservableScrollView(Context context) {
        super(context);
    }

    public LockableObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while disabled the superclass never sees the event, so it builds no drag
        // state from it.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for a down event means the rest of that gesture is not delivered here.
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
