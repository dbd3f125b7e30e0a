/*
 * Strokes an arc inside the view's padding, with round caps and a stroke 3 dp wide. setProgress
 * stores a clamped percent and invalidates, and onDraw turns that percent into the arc's sweep.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A white ring drawn clockwise from the top over progress percent (0 to 100) of the circle.
 */
public class SimpleCircularProgressbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public SimpleCircularProgressbar(Context context) {
        this(context, null);
    }

    public SimpleCircularProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCircularProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffffffff);
        // 3 dp converted to pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(float progress) {
        // For example, 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke lies outside the path, so insetting the oval by half the width keeps the
        // ring inside the padding.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // -90 degrees starts at the top; progress 25 sweeps 90 degrees, from the top to the right
        // side.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint);
    }
}
