/*
 * Draws a filled circle that grows when the drawable state becomes checked or pressed, and shrinks
 * when it leaves that state. A state change flips checked and calls start, which schedules
 * frameRunnable 16 ms ahead. The scheduleSelf override marks the drawable running. Each frame
 * turns elapsed time into progress and redraws, and frames keep coming until progress reaches 1.
 * While not running, draw shows either the full circle or nothing.
 */
package co.sylavik.app.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class CheckCircleDrawable extends Drawable implements Animatable {

    public final Paint paint;

    public long startTime;
    /**
     * Animation length in milliseconds. frameRunnable divides elapsed uptime by it, so it has to
     * stay positive.
     */
    public int duration = 1000;

    public float radius;
    public float centerX;
    public float centerY;
    public boolean running = false;

    public boolean animateOnChange = true;
    public boolean checked;
    public boolean animationSuppressed = false;
    public float progress;

    public Interpolator showInterpolator = new DecelerateInterpolator();
    public Interpolator hideInterpolator = new DecelerateInterpolator();

    public CheckCircleDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public void draw(Canvas canvas) {
        if (!running) {
            // isStateful always returns true, so count is 1 when checked and 0 otherwise.
            int count = isStateful() ?
                    (+(checked ? 1 : 0)) : 0;
            if (count != 0) {
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
        } else {
            float endValue;
            // With radius 30 and progress 0.5, the decelerate curve gives 0.75. Showing then draws
            // radius 22.5 and hiding draws radius 7.5.
            if (checked) {
                endValue = showInterpolator.getInterpolation(progress) * radius;
            } else {
                endValue = (1 - hideInterpolator.getInterpolation(progress)) * radius;
            }
            canvas.drawCircle(centerX, centerY, endValue, paint);
        }
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStateful() {
        return true;
    }

    public final void onBoundsChange(Rect bounds) {
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
        // The circle fits the shorter side: bounds of 100 by 60 give radius 30, centred on the
        // exact centre of the bounds.
        radius = Math.min(bounds.width(), bounds.height()) / 2f;
    }

    public boolean onStateChange(int[] state) {
        // Checked or pressed both count as checked
        boolean isChecked = false;
        if (state != null) {
            for (int value : state) {
                if (value == android.R.attr.state_checked || value == android.R.attr.state_pressed) {
                    isChecked = true;
                    break;
                }
            }
        }
        // Returning true only on a real change tells the framework to redraw. Repeating the same
        // state neither restarts the animation nor redraws.
        if (checked != isChecked) {
            checked = isChecked;
            if (!animationSuppressed && animateOnChange) {
                start();
            }
            return true;
        }
        return false;
    }

    /**
     * Every frame scheduled through here, including the first one from start, sets running, so
     * start does not set it itself.
     */
    public void scheduleSelf(Runnable what, long when) {
        running = true;
        super.scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        progress = 0;
        scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16L);
        invalidateSelf();
    }

    public void stop() {
        running = false;
        unscheduleSelf(frameRunnable);
        invalidateSelf();
    }

    public final Runnable frameRunnable = new Runnable() {
        public final void run() {
            // With duration 1000 and 400 ms elapsed, progress is 0.4. Any time past the duration
            // clamps to 1, which ends the loop after one last redraw.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
            if (progress == 1.0f) {
                running = false;
            }
            if (running) {
                scheduleSelf(frameRunnable, SystemClock.uptimeMillis() + 16L);
            }
            invalidateSelf();
        }
    };
}
