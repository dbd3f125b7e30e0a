/*
 * Fixes the scale type at MATRIX and rebuilds the image matrix whenever the frame or the drawable
 * changes, scaling the picture to cover the content area with its top edge pinned.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that scales its picture to fill the view, like centerCrop, but keeps the top edge
 * of the picture and crops only the bottom (and both sides evenly).
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // updateMatrix does nothing under any other scale type, so changing it later turns the top
        // crop off.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // setFrame runs on each layout, so the matrix follows size changes.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getScaleType() != ScaleType.MATRIX) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // The larger ratio covers both axes: a 540×540 picture in a 1080×600 area scales by 2 to
        // 1080×1080 and shifts 0 across, so its bottom 480px are cut off.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0f);
        setImageMatrix(matrix);
    }
}
