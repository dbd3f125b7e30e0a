/*
 * A plain View, not the framework ProgressBar, that paints two rectangles inside its padding. The
 * reached part is progress percent of the inner width, and the unreached part fills the rest.
 * setProgress and setReachedBarColor store their value and invalidate, so onDraw repaints.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled from the left by progress percent (0 to 100): the reached part in the
 * reached color, the rest in a light gray.
 */
public class ProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedPaint.setColor(Color.DKGRAY);
        unreachedPaint.setColor(0xffdddddd);
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the reached end never leaves the
        // padded area.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // With left padding 10, an inner width of 300 and progress 25, reachedEnd is 10 + 75 = 85.
        float reachedEnd = left + (right - left) * progress / 100f;
        canvas.drawRect(left, top, reachedEnd, bottom, reachedPaint);
        canvas.drawRect(reachedEnd, top, right, bottom, unreachedPaint);
    }
}
