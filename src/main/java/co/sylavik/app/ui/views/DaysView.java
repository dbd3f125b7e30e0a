/*
 * Draws a goal's days as a grid of circles, seven to a row, with square cells. setDays replaces
 * the stored statuses and works out which index is today, then asks for layout and a redraw.
 * onMeasure sizes the view from the row count. onDraw walks the list once and maps each index to a
 * cell, drawing in layers: the joining line, the circle, the today ring, then the check or number.
 * All of this shares one set of paints.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.data.enums.DayStatus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The days of a goal as a row (wrapping after seven) of numbered circles: completed days are
 * filled with the complete colour (with a check mark instead of the number when asked), skipped
 * days are filled grey, failed days are crossed, the others are rings. Today, counted from the
 * start date, gets a thicker ring when highlighted. Taps reach the click listener only while
 * clickEnabled is set.
 */
public class DaysView extends View {
    /**
     * Column count for both measuring and drawing: day i sits in column i % 7 and row i / 7.
     */
    private static final int DAYS_PER_ROW = 7;

    /**
     * Read by onTouchEvent; while false, no touch reaches the View click handling.
     */
    public boolean clickEnabled = true;

    /**
     * setDays copies the caller's entries into this list, so later changes to the caller's list
     * are not drawn until setDays is called again.
     */
    private final List<DayStatus> days = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt for each check mark, so drawing creates no Path objects.
     */
    private final Path checkPath = new Path();
    private final float density;
    private int circleCompleteColor = Color.rgb(0x4c, 0xaf, 0x50);
    private boolean drawLineBetweenCompletedStates = true;
    private boolean useCheckIconForCompletedState;
    private boolean highlightToday;
    /**
     * -1 means no start date. Any value outside 0..size-1, negative included, highlights no
     * circle.
     */
    private int todayIndex = -1;
    private LordeRenType type;

    public DaysView(Context context) {
        this(context, null);
    }

    public DaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is read before the paints are set up, because their stroke width (2dp) and text
        // size (12dp) are scaled by it.
        density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setCircleCompleteColor(int color) {
        circleCompleteColor = color;
        invalidate();
    }

    public void setDrawLineBetweenCompletedStates(boolean draw) {
        drawLineBetweenCompletedStates = draw;
        invalidate();
    }

    public void setUseCheckIconForCompletedState(boolean useCheckIcon) {
        useCheckIconForCompletedState = useCheckIcon;
        invalidate();
    }

    /**
     * Sets the days, the goal's type and its start date; today is the day that many days
     * after the start date, and highlightToday rings it.
     */
    public void setDays(List<DayStatus> days, LordeRenType type, DateTime startDate, boolean highlightToday) {
        this.days.clear();
        if (days != null) {
            this.days.addAll(days);
        }
        this.type = type;
        this.highlightToday = highlightToday;
        // Both dates are cut to midnight, so the time of day does not matter. A start three days
        // ago gives 3, which highlights the fourth circle, labelled "4". A future start date gives
        // a negative index.
        todayIndex = startDate == null ? -1
                : Days.daysBetween(startDate.withTimeAtStartOfDay(), DateTime.now().withTimeAtStartOfDay()).getDays();
        // A layout pass is needed, not just a redraw, because the row count and so the height
        // depend on how many days there are.
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Ceiling division: 8 days give (8 + 6) / 7 = 2 rows. An empty list still reserves one
        // row.
        return Math.max(1, (days.size() + DAYS_PER_ROW - 1) / DAYS_PER_ROW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 44dp per column. At density 2 with no padding that is 616px, so each cell is
        // 88px, and 10 days (2 rows) ask for 176px of height.
        int width = resolveSize((int) (DAYS_PER_ROW * 44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The cell size comes from the width actually granted, so cells stay square even when the
        // parent forces a width.
        float cell = (width - getPaddingLeft() - getPaddingRight()) / (float) DAYS_PER_ROW;
        int height = resolveSize((int) (rows() * cell) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (days.isEmpty()) {
            return;
        }
        // Same cell formula as onMeasure, so drawing matches the measured rows.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DAYS_PER_ROW;
        // The diameter is 72% of a cell, which leaves a gap between neighbouring circles.
        float radius = cell * 0.36f;
        // Black at 25% alpha, used for skipped fills and for rings.
        int lightGrey = Color.argb(0x40, 0, 0, 0);
        for (int i = 0; i < days.size(); i++) {
            // Index 9 lands in column 2, row 1, so cx is the left padding plus 2.5 cells.
            float cx = getPaddingLeft() + (i % DAYS_PER_ROW + 0.5f) * cell;
            float cy = getPaddingTop() + (i / DAYS_PER_ROW + 0.5f) * cell;
            DayStatus status = days.get(i);
            // The connecting line to the next day in the same row, drawn under both circles.
            if (drawLineBetweenCompletedStates && status == DayStatus.COMPLETED && i + 1 < days.size()
                    && days.get(i + 1) == DayStatus.COMPLETED && (i + 1) % DAYS_PER_ROW != 0) {
                // For i = 6 (day 7), i + 1 = 7 is a multiple of 7, so no line runs into the next
                // row. The line is drawn before the circles so their fills cover its ends.
                strokePaint.setColor(circleCompleteColor);
                canvas.drawLine(cx, cy, cx + cell, cy, strokePaint);
            }
            if (status == DayStatus.COMPLETED) {
                fillPaint.setColor(circleCompleteColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else if (status == DayStatus.SKIPPED) {
                fillPaint.setColor(lightGrey);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else {
                // Every status other than COMPLETED and SKIPPED, FAILED included, gets a grey ring
                // only.
                strokePaint.setColor(lightGrey);
                canvas.drawCircle(cx, cy, radius, strokePaint);
                if (status == DayStatus.FAILED) {
                    // Each arm of the cross reaches 45% of the radius from the centre.
                    float d = radius * 0.45f;
                    canvas.drawLine(cx - d, cy - d, cx + d, cy + d, strokePaint);
                    canvas.drawLine(cx - d, cy + d, cx + d, cy - d, strokePaint);
                }
            }
            if (highlightToday && i == todayIndex) {
                strokePaint.setColor(circleCompleteColor);
                float width = strokePaint.getStrokeWidth();
                strokePaint.setStrokeWidth(width * 1.5f);
                // The ring radius grows by the normal stroke width, so the ring sits just outside
                // the day's circle.
                canvas.drawCircle(cx, cy, radius + width, strokePaint);
                strokePaint.setStrokeWidth(width);
            }
            if (status == DayStatus.COMPLETED && useCheckIconForCompletedState) {
                float d = radius * 0.4f;
                checkPath.reset();
                checkPath.moveTo(cx - d, cy);
                checkPath.lineTo(cx - d * 0.25f, cy + d * 0.7f);
                checkPath.lineTo(cx + d, cy - d * 0.6f);
                strokePaint.setColor(Color.WHITE);
                canvas.drawPath(checkPath, strokePaint);
            } else if (status != DayStatus.FAILED) {
                textPaint.setColor(status == DayStatus.COMPLETED ? Color.WHITE : Color.DKGRAY);
                // ascent is negative, so subtracting half of descent + ascent moves the baseline
                // down until the digits are centred on cy.
                float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
                // Labels count from 1, so index 0 reads "1".
                canvas.drawText(String.valueOf(i + 1), cx, baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clickEnabled is false, super is never called and false is returned. No click fires,
        // and the event goes back to the parent.
        return clickEnabled && super.onTouchEvent(event);
    }
}
