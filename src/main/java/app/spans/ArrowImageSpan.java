/*
 * Inline image span that draws a fixed arrow drawable within text. A weak reference lets getSize
 * and draw share one drawable while it is alive, and getDrawable reloads it once it has been
 * collected. getSize returns the drawable's right edge as the width and copies the paint's font
 * metrics, so the line keeps the text's height. draw shifts the image down to line it up with the
 * letters.
 */
package app.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import co.thefab.mind.R;

import java.lang.ref.WeakReference;

public final class ArrowImageSpan extends ImageSpan {

    public WeakReference<Drawable> cachedDrawable;

    public ArrowImageSpan(Context context) {
        super(context, R.drawable.ic_arrow_circle_post_indicator_with_padding);
    }

    @Override
    public void draw(
        Canvas canvas,
        CharSequence text,
        int start,
        int end,
        float x,
        int top,
        int y,
        int bottom,
        Paint paint) {
        Drawable drawable = null;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }

        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }
        canvas.save();
        Rect bounds = drawable.getBounds();
        int transY;
        int height = drawable.getIntrinsicHeight();
        int fontAscent = paint.getFontMetricsInt().ascent;
        int fontDescent = paint.getFontMetricsInt().descent;

        // The first term moves the image's bottom to the line bottom, and the second adds half the
        // difference between the image height and the text height. With bottom 60, bounds.bottom
        // 40, height 40, ascent -30 and descent 10, the result is 20 + (40 - 10 - 30) / 2 = 20.
        transY =
            (bottom - bounds.bottom) + /* height of the descent under image */
                (height - fontDescent + fontAscent) / 2;
        /* half of letter */
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(
        Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = null;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }

        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }

        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;
    }
}
