/*
 * Adds one helper that applies a single tint color to the layout's foreground drawable in every
 * view state.
 */
package co.sylavik.app.ui.views.foreground;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose foreground drawable (android:foreground) can be tinted.
 */
public class ForegroundRelativeLayout extends RelativeLayout {

    public ForegroundRelativeLayout(Context context) {
        super(context);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the foreground drawable with color. */
    public void setForegroundTint(int color) {
        // The one-color list replaces any earlier tint list, so the color holds while pressed or
        // focused too.
        setForegroundTintList(ColorStateList.valueOf(color));
    }
}
