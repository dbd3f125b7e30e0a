/*
 * Draws an anti-aliased oval stroke whose colour runs top to bottom through a vertical gradient:
 * bands at the top and bottom edges that fade toward the middle, each colour passed through
 * ColorAlphaUtils.tint with a tint colour taken from an optional ColorStateList. All settings sit
 * in a RingState, which is copied on construction and on mutate and handed out as the constant
 * state. The shader is rebuilt lazily in draw only while the state's dirty flag is set; bounds
 * changes, setRingTint and changes of tint colour on state change set that flag. The canvas is
 * rotated by the state's rotation around the ring's centre before drawing.
 */
package co.sylavik.app.ui.views;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import colors.ColorAlphaUtils;

public final class GradientRingDrawable extends Drawable {

    /**
     * Replaced by a fresh copy in mutate, so callers should not keep a reference to it across that
     * call.
     */
    public RingState state;
    /**
     * Makes mutate copy the state at most once.
     */
    public boolean mutated;

    /**
     * Reused scratch objects so draw and getOutline allocate nothing per frame.
     */
    public final Rect tmpBounds = new Rect();
    public final RectF ovalBounds = new RectF();

    public GradientRingDrawable(RingState state) {
        // Takes its own copy of the passed state, so field changes here do not reach the source
        // state; the Paint is copied as well.
        this.state = new RingState(state);
    }

    /**
     * A null tint clears tintList but leaves tintColor as it was, so the last tint colour stays in
     * use and state changes stop recolouring the ring.
     */
    public final void setRingTint(ColorStateList tint) {
        if (tint != null) {
            // The current tintColor is the fallback when the list has no colour for the current
            // drawable state.
            state.tintColor = tint.getColorForState(getState(), state.tintColor);
        }
        state.tintList = tint;
        state.dirty = true;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The gradient depends on the bounds height and the tint colour, so it is rebuilt only
        // after one of those changed.
        if (state.dirty) {
            Paint paint = state.paint;
            copyBounds(tmpBounds);
            // Fraction of the height the edge bands occupy, e.g. ringWidth 8 and height 100 give
            // 0.08, so the stops become 0, 0.08, 0.5, 0.5, 0.92, 1.
            float barSize = state.ringWidth / tmpBounds.height();
            // The top band runs from colorStart to colorMidTop between 0 and barSize, then toward
            // colorMidTop with alpha 0 at the centre; at 0.5 it jumps to colorMidBottom with alpha
            // 0, and the bottom half mirrors the top ending at colorEnd.
            paint.setShader(
                    new LinearGradient(
                            0,
                            tmpBounds.top,
                            0,
                            tmpBounds.bottom,
                            new int[]{
                                    ColorAlphaUtils.tint(state.colorStart, state.tintColor),
                                    ColorAlphaUtils.tint(state.colorMidTop, state.tintColor),
                                    ColorAlphaUtils.tint(ColorAlphaUtils.withAlpha(state.colorMidTop, 0), state.tintColor),
                                    ColorAlphaUtils.tint(ColorAlphaUtils.withAlpha(state.colorMidBottom, 0), state.tintColor),
                                    ColorAlphaUtils.tint(state.colorMidBottom, state.tintColor),
                                    ColorAlphaUtils.tint(state.colorEnd, state.tintColor)
                            },
                            new float[]{
                                    0f,
                                    barSize,
                                    0.5f,
                                    0.5f,
                                    1f - barSize,
                                    1f
                            },
                            Shader.TileMode.CLAMP));
            // Cleared after a successful rebuild so later frames reuse the same shader.
            state.dirty = false;
        }

        // Insetting by half the stroke keeps the stroke inside the bounds, e.g. bounds 0 to 100
        // with stroke width 8 give an oval from 4 to 96.
        float halfStrokeWidth = state.paint.getStrokeWidth() / 2.0f;
        RectF ovalBounds = this.ovalBounds;
        copyBounds(tmpBounds);
        ovalBounds.set(tmpBounds);
        ovalBounds.left += halfStrokeWidth;
        ovalBounds.top += halfStrokeWidth;
        ovalBounds.right -= halfStrokeWidth;
        ovalBounds.bottom -= halfStrokeWidth;

        canvas.save();
        float centerX = ovalBounds.centerX();
        float centerY = ovalBounds.centerY();
        // The rotation is applied to the canvas, not baked into the shader, so the gradient turns
        // with the ring and rotation changes need no shader rebuild.
        canvas.rotate(state.rotation, centerX, centerY);
        canvas.drawOval(ovalBounds, state.paint);
        canvas.restore();
    }

    @Override
    public final int getOpacity() {
        // A ring width of zero or less reports fully transparent; otherwise only partial coverage
        // is claimed.
        return state.ringWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        state.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void getOutline(Outline outline) {
        copyBounds(tmpBounds);
        outline.setOval(tmpBounds);
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Reports the ring width, rounded, on all four sides, e.g. 7.6 gives 8 pixels of padding
        // each.
        int strokeWidth = Math.round(state.ringWidth);
        padding.set(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return true;
    }

    /**
     * Returns the dirty flag, so it also returns true when a rebuild was already pending from a
     * bounds change or setRingTint, even if the tint colour did not change.
     */
    @Override
    public final boolean onStateChange(int[] stateSet) {
        RingState state = this.state;
        if (state.tintList != null) {
            int newColor = state.tintList.getColorForState(stateSet, state.tintColor);
            if (newColor != this.state.tintColor) {
                this.state.dirty = true;
                this.state.tintColor = newColor;
            }
        }
        if (this.state.dirty) {
            invalidateSelf();
        }
        return this.state.dirty;
    }

    @Override
    public final boolean isStateful() {
        // Only a stateful tint list makes the drawable react to state changes.
        return (state.tintList != null && state.tintList.isStateful()) || super.isStateful();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // The next draw rebuilds the gradient for the new height.
        state.dirty = true;
    }

    @Override
    public final ConstantState getConstantState() {
        // The live state object is returned, not a copy; each drawable made from it copies it
        // again in its constructor.
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    @Override
    public final Drawable mutate() {
        // super.mutate() returns this for a plain Drawable, so the state is copied once and later
        // calls are no-ops.
        if (!mutated && super.mutate() == this) {
            state = new RingState(state);
            mutated = true;
        }
        return this;
    }

    /**
     * Shared settings of a ring; newDrawable gives every new drawable its own copy through the
     * copy constructor.
     */
    public static final class RingState extends ConstantState {
        public int changingConfigurations;
        public final Paint paint;
        public float ringWidth;
        public float rotation;
        public int colorStart;
        public int colorMidTop;
        public int colorEnd;
        public int colorMidBottom;
        public int tintColor;
        public ColorStateList tintList;
        /**
         * Starts true so the first draw always builds the shader.
         */
        public boolean dirty = true;

        /**
         * A copy gets its own copy of the source's Paint; only a null source gets a new anti-aliased
         * stroke Paint and zeroed fields.
         */
        public RingState(RingState state) {
            // The tint list is shared by reference between copies, while the Paint is duplicated;
            // changingConfigurations is not copied.
            if (state != null) {
                paint = new Paint(state.paint);
                ringWidth = state.ringWidth;
                colorStart = state.colorStart;
                colorMidTop = state.colorMidTop;
                colorEnd = state.colorEnd;
                colorMidBottom = state.colorMidBottom;
                tintList = state.tintList;
                tintColor = state.tintColor;
                dirty = state.dirty;
                rotation = state.rotation;
            } else {
                // With no source, all colours, widths, rotation and tint start at zero or null.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
            }
        }

        @Override
        public final Drawable newDrawable() {
            return new GradientRingDrawable(this);
        }

        @Override
        public final Drawable newDrawable(Resources res) {
            return new GradientRingDrawable(this);
        }

        @Override
        public final int getChangingConfigurations() {
            return changingConfigurations;
        }

    }
}
