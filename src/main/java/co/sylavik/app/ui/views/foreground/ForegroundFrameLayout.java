package co.sylavik.app.ui.views.foreground;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose foreground drawable (android:foreground) can be tinted and faded in as an
 * overlay; foregroundVisible tells whether the overlay is currently shown.
 */
public class ForegroundFrameLayout extends FrameLayout {
    public boolean foregroundVisible;

    public ForegroundFrameLayout(Context context) {
        super(context);
    }

    public ForegroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the foreground drawable with color. */
    public void setForegroundTint(int color) {
        setForegroundTintList(ColorStateList.valueOf(color));
    }
}
