/*
 * Indeterminate progress drawable that draws a white anti-aliased arc inside its bounds. Two
 * infinite animators run together: one turns the arc 360 degrees every 2 s at constant speed, the
 * other drives a sweep value from 0 to 300 every 600 ms. At each sweep repeat,
 * SpinnerRepeatListener flips the reverse flag and, when entering reverse, advances startAngle by
 * 60, so the arc alternately shrinks and grows while creeping forward. start and stop toggle both
 * animators together, guarded by the running flag.
 */
package co.sylavik.app.ui.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Inset copy of the bounds, computed in onBoundsChange and used by draw.
     */
    public final RectF arcBounds = new RectF();
    public final Paint paint;
    public final float strokeWidth;

    /**
     * Written by the animators through AngleProperty and ArcProperty on each frame.
     */
    public float sweepAngle;
    public float rotationAngle;
    /**
     * Base offset in degrees kept within 0 to 360 by SpinnerRepeatListener.
     */
    public float startAngle;
    public boolean reverse;
    public boolean running;
    public ObjectAnimator sweepAnimator;
    public ObjectAnimator rotationAnimator;

    public SpinnerDrawable(float strokeWidth) {
        Property<SpinnerDrawable, Float> angle = new AngleProperty();
        Property<SpinnerDrawable, Float> arc = new ArcProperty();

        this.strokeWidth = strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);

        // With a single value, the animation starts from the property's current value, which is 0
        // at construction.
        rotationAnimator = ObjectAnimator.ofFloat(this, angle, 360f);
        rotationAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        sweepAnimator = ObjectAnimator.ofFloat(this, arc, 300);
        sweepAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        sweepAnimator.setDuration(600);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The listener fires on each 600 ms repeat and switches between the shrinking and growing
        // phases.
        sweepAnimator.addListener(new SpinnerRepeatListener(this));
    }

    @Override
    public final void draw(final Canvas canvas) {
        // Forward phase: the arc begins at rotation - startAngle + sweep and spans 330 - sweep,
        // shrinking from 330 to 30 degrees. Reverse phase: it begins at rotation - startAngle and
        // spans sweep + 30, growing from 30 to 330. E.g. at the end of a forward phase, sweep 300
        // gives a 30 degree arc starting 300 past the base.
        float startAngle = rotationAngle - this.startAngle;
        float sweepAngle = this.sweepAngle;
        if (!reverse) {
            startAngle += sweepAngle;
            sweepAngle = 360f - sweepAngle - 30f;
        } else {
            sweepAngle += 30f;
        }
        // useCenter is false, so only the stroke arc is drawn, not a pie wedge.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as TRANSPARENT whatever the paint's alpha.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by half the stroke plus half a pixel on each side so the stroke stays inside the
        // bounds, e.g. bounds 0 to 48 with stroke 4 give 2.5 to 45.5.
        arcBounds.left = bounds.left + strokeWidth / 2f + 0.5f;
        arcBounds.right = bounds.right - strokeWidth / 2f - 0.5f;
        arcBounds.top = bounds.top + strokeWidth / 2f + 0.5f;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - 0.5f;
    }

    @Override
    public final void start() {
        // Repeated calls are ignored, so the animators are never started twice while running.
        if (running) {
            return;
        }
        running = true;
        rotationAnimator.start();
        sweepAnimator.start();
        invalidateSelf();
    }

    @Override
    public final void stop() {
        if (!running) {
            return;
        }
        running = false;
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidateSelf();
    }

    @Override
    public final boolean isRunning() {
        return running;
    }
}
