/*
 * Adds one helper that tints the foreground drawable set on the layout with a single color.
 */
package co.sylavik.app.ui.views.foreground;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose foreground drawable (android:foreground) can be tinted.
 */
public class ForegroundLinearLayout extends LinearLayout {

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the foreground drawable with color. */
    public void setForegroundTint(int color) {
        // valueOf builds a list with the same color for every state, replacing any tint list set
        // before.
        setForegroundTintList(ColorStateList.valueOf(color));
    }
}
