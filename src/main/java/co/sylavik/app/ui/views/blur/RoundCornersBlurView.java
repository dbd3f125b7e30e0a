/*
 * Draws the blurred bitmap into a rounded rectangle that covers the whole view, with one radius
 * for both top corners and another for both bottom corners, then paints the overlay colour over
 * the same shape. The radii are read once from XML attributes in the constructor. drawBlur reuses
 * the paint and rect fields on every call instead of allocating them.
 */
package co.sylavik.app.ui.views.blur;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import co.sylavik.app.R;

import blurview.BlurView;

import app.ui.util.DimensionUtils;

public class RoundCornersBlurView extends BlurView {

    /**
     * Converted from 8dp to pixels once, when the class loads.
     */
    public static final int DEFAULT_CORNER_RADIUS = DimensionUtils.dpToPx(8);

    public final Paint        paint = new Paint();
    /**
     * left and top stay 0 for the life of the view; drawBlur only updates right and bottom, so
     * width() and height() equal the view size.
     */
    public final RectF        rect  = new RectF();
    public       int          topCornerRadius;
    public       int          bottomCornerRadius;

    public RoundCornersBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornersBlurView);
            try {
                // Without attrs, this line never runs and both radii stay at 0, not the default.
                this.topCornerRadius = ta.getDimensionPixelSize(R.styleable.RoundCornersBlurView_topCornerRadius, DEFAULT_CORNER_RADIUS);
                // 1: only the top corners are rounded, 6: all corners are rounded
                int corners = ta.getInt(R.styleable.RoundCornersBlurView_corners, 1);
                // Any corners value other than 1 or 6 leaves bottomCornerRadius at its field
                // default of 0, the same result as 1.
                if (corners == 1) {
                    this.bottomCornerRadius = 0;
                } else if (corners == 6) {
                    this.bottomCornerRadius = this.topCornerRadius;
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                ta.recycle();
            }
        }
    }

    @Override
    public final void drawBlur(Canvas canvas, Bitmap bitmap, int overlayColor) {
        // A null bitmap draws nothing at all, including no overlay.
        if (bitmap != null) {
            rect.right = getWidth();
            rect.bottom = getHeight();

            paint.reset();
            paint.setAntiAlias(true);

            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Stretches the bitmap to fill the view, e.g. a 100x50 bitmap in a 400x200 view gets
            // scale 4 on both axes; CLAMP only matters at the edges.
            matrix.postScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            Path path = new Path();
            // The eight entries are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first four set the top corners and the last four the bottom
            // corners.
            float[] radii = new float[8];
            radii[0] = topCornerRadius;
            radii[1] = topCornerRadius;
            radii[2] = topCornerRadius;
            radii[3] = topCornerRadius;
            radii[4] = bottomCornerRadius;
            radii[5] = bottomCornerRadius;
            radii[6] = bottomCornerRadius;
            radii[7] = bottomCornerRadius;
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);

            // Reset drops the bitmap shader, so the second pass fills the same path with the plain
            // overlay colour on top of the blur.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(overlayColor);
            canvas.drawPath(path, paint);
        }
    }
}
