/*
 * An image view that keeps its own checked flag and draws a circle behind its image, in black at
 * 0x33 alpha. The circle is filled when checked and a one-dp outline when not. setChecked
 * refreshes the drawable state, so selectors keyed on state_checked follow the flag, and it also
 * redraws.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A habit icon that can be checked: a checked icon sits on a filled circle, an unchecked one on a
 * thin ring.
 */
public class IconView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.argb(0x33, 0, 0, 0));
        circlePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes state and redraws, so calls that repeat the current value
        // do nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the stroke width keeps the outline inside the view; a 48 px square at
        // density 2 gives 24 - 2 = 22. A radius at or below 0 skips the circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f - circlePaint.getStrokeWidth();
        if (radius > 0) {
            circlePaint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        // The image is drawn after the circle so it sits on top.
        super.onDraw(canvas);
    }
}
