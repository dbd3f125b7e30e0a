/*
 * Draws a habit's score row and animates today's circle. setProgress copies the days into the
 * view's own list, clears any finished fill and asks for a new measure, because the width grows
 * with the number of days. Two animators share state with onDraw: the pulse writes todayScale and
 * the fill writes todayFill. Each update only stores its value and invalidates, so the next frame
 * reads it. stopAnimations cancels both and runs when the view leaves its window.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * The habit's recent days as a row of circles, each filled as far as that day's score (0 to 1),
 * with the streak's length written before them. Today's circle can pulse (animateToday) or fill up
 * (animateTodayDone, which then tells its listener).
 */
public class StreakView extends View {
    /**
     * Days in the caller's order, drawn left to right; an entry with a null date is never today,
     * and a null score counts as 0.
     */
    private final List<ImmutablePair<LocalDate, Float>> points = new ArrayList<>();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private LocalDate today;
    private int streakLength;
    /**
     * Radius factor for today's circle, 1 at rest and up to 1.2 during a pulse.
     */
    private float todayScale = 1f;
    /**
     * Negative means no override, so today's circle shows its own score; the fill animation moves
     * it up to 1, and it keeps its last value until the next setProgress.
     */
    private float todayFill = -1f;
    private ValueAnimator pulseAnimator;
    private ValueAnimator doneAnimator;

    public StreakView(Context context) {
        this(context, null);
    }

    public StreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.argb(0x60, 0xff, 0xff, 0xff));
        fillPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20 * density);
        textPaint.setFakeBoldText(true);
    }

    /** Sets the days (date and score) to draw, today's date and the streak's length. */
    public void setProgress(LocalDate today, List<ImmutablePair<LocalDate, Float>> points, int streakLength, boolean animate) {
        this.today = today;
        this.points.clear();
        if (points != null) {
            // The elements are copied into the view's list, so later changes to the caller's list
            // don't reach the view; null leaves the row empty.
            this.points.addAll(points);
        }
        this.streakLength = streakLength;
        todayFill = -1f;
        // The measured width depends on points.size(), so a new list needs a layout pass, not just
        // a redraw.
        requestLayout();
        invalidate();
        if (animate) {
            animateToday();
        }
    }

    /** Pulses today's circle once. */
    public void animateToday() {
        // Cancelling first makes a second call restart the pulse rather than run two animators
        // writing todayScale.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f);
        pulseAnimator.setDuration(600);
        pulseAnimator.addUpdateListener(animation -> {
            todayScale = (Float) animation.getAnimatedValue();
            invalidate();
        });
        pulseAnimator.start();
    }

    /** Fills today's circle up, then calls listener's onAnimationEnd. */
    public void animateTodayDone(Animator.AnimatorListener listener) {
        // This drops the previous fill's listeners before cancelling it, so only the newest
        // listener hears onAnimationEnd.
        stopAnimations();
        // The fill continues from today's current score, e.g. 0.4 animates the last 60% of the
        // circle; a negative score starts at 0.
        float from = Math.max(0f, todayScore());
        doneAnimator = ValueAnimator.ofFloat(from, 1f);
        doneAnimator.setDuration(500);
        doneAnimator.addUpdateListener(animation -> {
            todayFill = (Float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            doneAnimator.addListener(listener);
        }
        doneAnimator.start();
    }

    /** Cancels the pulse and the fill, leaving today's circle at rest. */
    public void stopAnimations() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (doneAnimator != null) {
            // Cancelling a ValueAnimator calls onAnimationEnd on its listeners, so they are
            // removed first to keep a dropped fill from reporting completion.
            doneAnimator.removeAllListeners();
            doneAnimator.cancel();
            doneAnimator = null;
        }
        // todayFill is left as it is, so a partial or finished fill stays drawn until setProgress
        // resets it.
        todayScale = 1f;
        invalidate();
    }

    /**
     * Score of the first entry dated today; 0 when that score is null or no entry matches.
     */
    private float todayScore() {
        for (ImmutablePair<LocalDate, Float> point : points) {
            if (point.first != null && point.first.equals(today)) {
                return point.second == null ? 0f : point.second;
            }
        }
        return 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 40dp of height and 36dp per day plus two more slots; 7 days at density 2 give 9 ×
        // 72 = 648px before padding, which resolveSize then fits to the parent's spec.
        int height = resolveSize((int) (40 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) ((points.size() + 2) * 36 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        float height = getHeight() - top - getPaddingBottom();
        float cy = top + height / 2f;
        String label = String.valueOf(streakLength);
        float x = getPaddingLeft();
        // Subtracting half of ascent plus descent centres the text on cy instead of putting its
        // baseline there.
        canvas.drawText(label, x, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        x += textPaint.measureText(label) + 12 * density;
        // Half the content height capped at 14dp, minus the stroke width; at density 2 and 80px of
        // height that is min(40, 28) − 4 = 24px.
        float radius = Math.min(height / 2f, 14 * density) - ringPaint.getStrokeWidth();
        for (ImmutablePair<LocalDate, Float> point : points) {
            boolean isToday = point.first != null && point.first.equals(today);
            float score = point.second == null ? 0f : point.second;
            if (isToday && todayFill >= 0f) {
                score = todayFill;
            }
            // Only the drawn radius grows in a pulse; cx and the step use the base radius, so
            // neighbouring circles stay put.
            float r = isToday ? radius * todayScale : radius;
            float cx = x + radius;
            canvas.drawCircle(cx, cy, r, ringPaint);
            if (score > 0f) {
                oval.set(cx - r, cy - r, cx + r, cy + r);
                // A pie slice from 12 o'clock clockwise: score 0.25 sweeps 90°, and scores above 1
                // are capped at a full circle.
                canvas.drawArc(oval, -90f, 360f * Math.min(1f, score), true, fillPaint);
            }
            x += 2 * radius + 8 * density;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both animators, so they no longer invalidate a detached view and the fill's
        // listener is not called.
        stopAnimations();
        super.onDetachedFromWindow();
    }
}
