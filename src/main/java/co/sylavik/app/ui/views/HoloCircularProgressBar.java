/*
 * Draws a ring inside the view's padding: a white circle at 0x40 alpha under an opaque white arc.
 * The arc's sweep is the clamped progress times 360 degrees, starting at 12 o'clock. Both strokes
 * are 3 dp wide, and setProgress stores the value and redraws.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress ring: a faint full circle with the progress (0 to 1) drawn over it
 * clockwise from the top.
 */
public class HoloCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels; for example, a density of 2 gives a 6 px stroke.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0x40ffffff);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xffffffff);
    }

    /** Progress from 0 to 1; values outside are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // padded bounds; with a 6 px stroke the oval's edge sits 3 px in.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, backgroundPaint);
        // -90 degrees is the top. A progress of 0.25 sweeps 90 degrees clockwise to 3 o'clock. The
        // oval follows the view's shape, so a view that is not square gives an ellipse.
        canvas.drawArc(oval, -90f, 360f * progress, false, progressPaint);
    }
}
