/*
 * Draws a round progress indicator: a filled background circle, a pie sector sweeping clockwise
 * from the top in proportion to progress, and an optional bitmap centred over both. draw reads
 * only the two cached rectangles, never getBounds() directly. updateBounds fills those rectangles
 * from the drawable's bounds; it runs once during construction and again on every bounds change.
 */
package co.sylavik.app.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CircularProgressDrawable extends Drawable {
    public Bitmap bitmap;
    public final Paint circlePaint;
    public final Paint arcPaint;
    public final Paint bitmapPaint;
    public final Rect drawBounds;
    public final RectF arcBounds;
    /**
     * Percentage from 0 to 100; draw turns it into sweep degrees.
     */
    public float progress;

    public CircularProgressDrawable(float progress, int backgroundColor, int progressColor) {
        this.circlePaint = new Paint();
        this.circlePaint.setColor(backgroundColor);
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL);
        // Both extra paints copy circlePaint's anti-aliasing and fill style and then override only
        // the colour.
        this.arcPaint = new Paint(this.circlePaint);
        this.arcPaint.setColor(progressColor);
        this.bitmapPaint = new Paint(this.circlePaint);
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        this.bitmapPaint.setColor(-1);
        this.drawBounds = new Rect();
        this.arcBounds = new RectF();
        // A new Drawable's bounds are empty, so both rectangles start at zero size until
        // onBoundsChange supplies real bounds.
        updateBounds();
        this.progress = progress;
    }

    public final void updateBounds() {
        this.drawBounds.set(getBounds());
        this.arcBounds.set((float) this.drawBounds.left, (float) this.drawBounds.top, (float) this.drawBounds.right, (float) this.drawBounds.bottom);
        invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds();
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = this.drawBounds.right - this.drawBounds.left;
        // Only the width sets the radius, so the circle assumes square bounds; integer division
        // rounds down, so a width of 101 gives radius 50.
        canvas.drawCircle(this.drawBounds.exactCenterX(), this.drawBounds.exactCenterY(), (float) (width / 2), this.circlePaint);
        // -90 degrees is the twelve o'clock position; progress 25 gives a 90-degree sweep, a
        // quarter sector, and useCenter=true closes it to the centre as a pie slice.
        canvas.drawArc(this.arcBounds, -90.0f, (this.progress * 360.0f) / 100.0f, true, this.arcPaint);
        if (this.bitmap != null) {
            // Subtracting half the bitmap's width and height puts the bitmap's centre on the
            // bounds centre.
            canvas.drawBitmap(this.bitmap, this.drawBounds.exactCenterX() - (((float) this.bitmap.getWidth()) * 0.5f), this.drawBounds.exactCenterY() - (((float) this.bitmap.getHeight()) * 0.5f), this.bitmapPaint);
        }
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
