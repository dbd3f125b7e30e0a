/*
 * Puts the framework ProgressBar into indeterminate mode with the circular drawable from the
 * materialprogressbar library. The two shorter constructors chain down to the three-argument one,
 * so every path installs that drawable.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

/**
 * An indeterminate progress bar drawn as the material spinning ring on every API level.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any indeterminate drawable the style attributes
        // supplied.
        setIndeterminateDrawable(new IndeterminateCircularProgressDrawable(context));
        setIndeterminate(true);
    }
}
