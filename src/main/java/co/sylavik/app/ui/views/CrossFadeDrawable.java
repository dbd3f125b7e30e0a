/*
 * Fades a solid colour in over a starting drawable. For 200 ms after construction, each draw
 * paints the start drawable and then the colour at an alpha that rises linearly with elapsed time.
 * After that, the start drawable is dropped and only the colour is drawn. Alpha and colour-filter
 * changes go to both layers, and the requested alpha is kept in a field so the fade can scale it
 * and restore it.
 */
package co.sylavik.app.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class CrossFadeDrawable extends ColorDrawable {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Full alpha requested by callers; draw scales it down during the fade and then puts it back.
     */
    public int alpha = 255;
    public Drawable startDrawable;
    public boolean animating;
    /**
     * Uptime in milliseconds, fixed at construction, so the fade clock starts when the drawable is
     * created, not at its first draw.
     */
    public final long startTime;

    public CrossFadeDrawable(int color, Drawable startDrawable) {
        super(color);
        this.startDrawable = startDrawable;
        this.animating = true;
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.animating) {
            super.draw(canvas);
            return;
        }
        float elapsed = (float) (SystemClock.uptimeMillis() - this.startTime);
        // Fraction of the 200 ms fade; 50 ms elapsed gives 0.25.
        float linear = elapsed / 200.0f;
        if (linear >= 1.0f) {
            // Clearing the flag and the reference sends every later draw down the plain early path
            // and releases the start drawable.
            this.animating = false;
            this.startDrawable = null;
            super.draw(canvas);
            return;
        }
        if (this.startDrawable != null) {
            this.startDrawable.draw(canvas);
        }
        // With alpha 255 and fraction 0.25, the colour draws at alpha 63; calling super skips the
        // override, so startDrawable's alpha is left alone.
        super.setAlpha((int) (((float) this.alpha) * linear));
        super.draw(canvas);
        // Restores the caller's alpha so the temporary fade value does not stick.
        super.setAlpha(this.alpha);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        if (this.startDrawable != null) {
            this.startDrawable.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        if (this.startDrawable != null) {
            this.startDrawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (this.startDrawable != null) {
            this.startDrawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
