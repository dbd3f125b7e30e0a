/*
 * Draws a white two-shape icon that morphs as progress moves from 0 to 1, and the PROGRESS
 * property lets an ObjectAnimator drive that change. Each draw rebuilds a left and a right
 * four-point path from size, gap, cornerSize and progress. It then shifts the paths, rotates them
 * about the bounds centre and centres them. morphed is true only while progress is exactly 1, and
 * createAnimator uses it to choose the direction of the next animation.
 */
package co.sylavik.app.ui.views;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class MorphIconDrawable extends Drawable {
    public static final Property<MorphIconDrawable, Float> PROGRESS = new Property<MorphIconDrawable, Float>(Float.class, "progress") {
        @Override
        public final Float get(MorphIconDrawable d) {
            return Float.valueOf(d.progress);
        }

        @Override
        public final void set(MorphIconDrawable d, Float value) {
            d.setProgress(value.floatValue());
        }
    };
    public float width;
    public float height;
    public float progress;
    public boolean morphed;
    public final Path leftPath = new Path();
    public final Path rightPath = new Path();
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
    public final float size;
    public final float gap;
    /**
     * Values are used as given, in canvas units.
     */
    public final float cornerSize;

    public MorphIconDrawable(int sizeDp, int gapDp, int cornerDp) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // -1 is opaque white.
        this.paint.setColor(-1);
        this.size = (float) sizeDp;
        this.gap = (float) gapDp;
        this.cornerSize = (float) cornerDp;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public final void setProgress(float progress) {
        boolean z;
        this.progress = progress;
        if (progress == 1.0f) {
            z = true;
        } else {
            z = false;
        }
        // Only an exact 1 counts as morphed; any other value, including 0.999, clears it.
        this.morphed = z;
        invalidateSelf();
    }

    public final ObjectAnimator createAnimator() {
        ObjectAnimator progressAnim;
        Property property = PROGRESS;
        float[] fArr = new float[2];
        // At progress 1 the animator runs from 1 to 0; in any other case it runs from 0 to 1,
        // jumping to 0 first if progress was partway.
        fArr[0] = this.morphed ? 1.0f : 0.0f;
        fArr[1] = this.morphed ? 0.0f : 1.0f;
        progressAnim = ObjectAnimator.ofFloat(this, property, fArr);
        return progressAnim;
    }

    @Override
    public final void draw(Canvas canvas) {
        this.leftPath.rewind();
        this.rightPath.rewind();
        // Worked example with size 24, gap 4, cornerSize 6: at progress 0, p1=5, p2=4, p3=13 and
        // f3=9, giving two 24-tall bars at x 0..4 and 9..13. At progress 1, p1=-1, p2=12, p3=23
        // and f3=11, giving two right triangles that overlap by 1 and form one triangle from x 0
        // to 23.
        float p1 = (((0.0f - this.cornerSize) * this.progress) + this.cornerSize) - 1.0f;
        float f2 = this.size;
        float p2 = (f2 / 2.0f - this.gap) * this.progress + this.gap;
        float leftTopX = (p2 - 0.0f) * this.progress + 0.0f;
        float p3 = (p2 * 2.0f) + p1;
        float f3 = p1 + p2;
        this.leftPath.moveTo(0.0f, 0.0f);
        this.leftPath.lineTo(leftTopX, -f2);
        this.leftPath.lineTo(p2, -f2);
        this.leftPath.lineTo(p2, 0.0f);
        this.leftPath.close();
        this.rightPath.moveTo(f3, 0.0f);
        this.rightPath.lineTo(f3, -f2);
        // The top-right corner moves from p3 toward f3 as progress grows, turning the right bar
        // into a triangle.
        this.rightPath.lineTo(((f3 - p3) * this.progress) + p3, -this.size);
        this.rightPath.lineTo(p3, 0.0f);
        this.rightPath.close();
        canvas.save();
        // Shifts right by an eighth of size at full progress; size 24 gives 3.
        canvas.translate(0.0f + ((this.size / 8.0f) * this.progress), 0.0f);
        // Rotation rises from 0 to 90 degrees with progress. At exactly 1 the morphed branch also
        // gives 0+90, so the angle does not jump.
        canvas.rotate((90.0f * (this.morphed ? 1.0f - this.progress : this.progress)) + (this.morphed ? 90.0f : 0.0f), this.width / 2.0f, this.height / 2.0f);
        // The paths span y from -size to 0, so adding size/2 to half the height centres them
        // vertically; half of p3, the total width, centres them horizontally.
        canvas.translate((this.width / 2.0f) - (p3 / 2.0f), (this.size / 2.0f) + (this.height / 2.0f));
        canvas.drawPath(this.leftPath, this.paint);
        canvas.drawPath(this.rightPath, this.paint);
        canvas.restore();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        // Cached for draw's centring; both stay 0 until bounds are first set.
        this.width = this.bounds.width();
        this.height = this.bounds.height();
    }
}
