/*
 * Draws a fixed-size badge and runs its reveal as one chain. animateProgress moves progress from 0
 * to 1, and each frame redraws the ring's arc in onDraw. When the fill ends, popIcon grows the
 * icon and hands the next steps to GoalScaleInListener; continueAnimation step 0 fades in the
 * value text. Since the icon starts at scale 0 and the text at alpha 0, only the grey track shows
 * until the animation runs. Both a restart and a dismissal go through cancelAnimations, so a
 * listener from an older run cannot act on a newer one.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * A goal's badge for dialogs: the goal's icon in a ring of the goal's colour. Once the dialog
 * shows, animateProgress fills the ring, the icon pops in (GoalScaleInListener, then
 * GoalRevealListener) and the goal's value appears under it. setGoal must come first.
 */
public class AnimatedGoalView extends FrameLayout {
    private static final int SIZE_DP = 120;

    /**
     * Injected in the constructor except in edit mode, so it stays null in the layout preview;
     * setGoal checks for null before loading.
     */
    @Inject
    public Picasso picasso;
    /** Set by setGoal; the animation needs it. */
    public boolean initialized;
    /** The value the goal counts up to (days), written under the icon. */
    public int targetValue;

    private final ImageView iconView;
    private final TextView valueView;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;
    private ValueAnimator progressAnimator;

    public AnimatedGoalView(Context context) {
        this(context, null);
    }

    public AnimatedGoalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout preview has no application component to inject from, so injection is skipped
        // there.
        if (!isInEditMode()) {
            ((ApplicationComponent) ComponentLookup.componentFromContext(context)).injectAnimatedGoalView(this);
        }
        // FrameLayout skips onDraw by default, and the ring is drawn there.
        setWillNotDraw(false);
        float strokeWidth = DimensionUtils.dpToPx(6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // Alpha 0x20 is 32 of 255, a black track at about 12.5% opacity.
        trackPaint.setColor(Color.argb(0x20, 0, 0, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);

        int iconSize = DimensionUtils.dpToPx(48);
        iconView = new ImageView(context);
        // The icon starts invisible at scale zero, and popIcon grows it.
        iconView.setScaleX(0f);
        iconView.setScaleY(0f);
        addView(iconView, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        valueView = new TextView(context);
        valueView.setAlpha(0f);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        valueParams.bottomMargin = DimensionUtils.dpToPx(18);
        addView(valueView, valueParams);
    }

    /** Sets the goal's value, its icon's url and its colour (a hex string). */
    public void setGoal(int targetValue, String iconUrl, String fillColor) {
        this.targetValue = targetValue;
        // DKGRAY is passed as the default colour, the same one progressPaint starts with.
        int color = ColorUtils.parseColor(Color.DKGRAY, fillColor);
        progressPaint.setColor(color);
        iconView.setColorFilter(color);
        valueView.setTextColor(color);
        // Shown until animateProgress replaces it with its own value argument.
        valueView.setText(String.valueOf(targetValue));
        if (picasso != null && !TextUtils.isEmpty(iconUrl)) {
            picasso.load(iconUrl).into(iconView);
        }
        initialized = true;
    }

    /** Fills the ring over durationMs, then brings in the icon and the value. */
    public void animateProgress(int durationMs, int value) {
        // Cancelling first makes a repeated call restart from an empty ring, so two animators
        // never both write progress.
        cancelAnimations();
        valueView.setText(String.valueOf(value));
        // The animated fraction becomes progress; DecelerateInterpolator makes the ring fill fast
        // and then slow down.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(durationMs);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        // The icon pops only after the fill ends; onAnimationEnd also fires on cancel, which is
        // why cancelAnimations removes this listener first.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popIcon();
            }
        });
        progressAnimator.start();
    }

    private void popIcon() {
        // The icon grows to 1.2 times its size over 250 ms after a 100 ms delay, and
        // GoalScaleInListener takes over from there.
        iconView.animate()
                .setStartDelay(100)
                .setDuration(250)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setListener(new GoalScaleInListener(this, iconView))
                .start();
    }

    /** The next step once target has popped in: step 0 shows the value. */
    public void continueAnimation(int step, View target) {
        // Any other step does nothing here.
        if (step == 0) {
            valueView.animate().setStartDelay(0).setDuration(300).alpha(1f).start();
        }
    }

    /** The dialog holding the view closed: stops whatever still runs. */
    public void onDialogDismissed() {
        cancelAnimations();
    }

    private void cancelAnimations() {
        if (progressAnimator != null) {
            // The listeners are removed before cancel(), because cancel() calls onAnimationEnd,
            // which would otherwise pop the icon on dismissal.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // ViewPropertyAnimator keeps its listener across animations, so it is cleared before
        // cancel to stop GoalScaleInListener from going on.
        iconView.animate().setListener(null).cancel();
        valueView.animate().cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DimensionUtils.dpToPx(SIZE_DP);
        // resolveSize keeps 120 dp unless the parent allows less; at density 2, 240 px under
        // AT_MOST 200 becomes 200. The result is then made EXACTLY.
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(size, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(size, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by a full stroke width. At 240 px with a 12 px stroke, its bounds run
        // from 12 to 228.
        float inset = trackPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        // Centers the square on the longer side of a non-square view.
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        ringBounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawArc(ringBounds, 0f, 360f, false, trackPaint);
        if (progress > 0f) {
            // The arc starts at -90°, which is 12 o'clock, and sweeps clockwise; a progress of
            // 0.25 gives 90°, reaching 3 o'clock.
            canvas.drawArc(ringBounds, -90f, 360f * progress, false, progressPaint);
        }
    }
}
