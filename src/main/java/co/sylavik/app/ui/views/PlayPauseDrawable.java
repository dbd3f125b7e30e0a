/*
 * Draws white filled pause bars or a play triangle, centered in its bounds, choosing by isPlay.
 * setPlay and toggle change the flag and invalidate. The path is reset and rebuilt on every draw,
 * so the shape follows the current bounds and flag.
 */
package co.sylavik.app.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A play/pause icon. isPlay tells whether playback is on: then it shows the pause bars, otherwise
 * the play triangle.
 */
public class PlayPauseDrawable extends Drawable {

    /**
     * Assigning this public field directly does not redraw; setPlay also invalidates.
     */
    public boolean isPlay;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayPauseDrawable() {
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPlay(boolean play) {
        isPlay = play;
        invalidateSelf();
    }

    public void toggle() {
        setPlay(!isPlay);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The icon takes the middle half of the bounds.
        float size = Math.min(b.width(), b.height()) / 2f;
        float left = b.exactCenterX() - size / 2;
        float top = b.exactCenterY() - size / 2;
        path.reset();
        if (isPlay) {
            // Each bar is a third of the icon wide, which leaves a third of the width as the gap
            // between the two bars.
            float bar = size / 3;
            path.addRect(left, top, left + bar, top + size, Path.Direction.CW);
            path.addRect(left + size - bar, top, left + size, top + size, Path.Direction.CW);
        } else {
            path.moveTo(left, top);
            path.lineTo(left + size, top + size / 2);
            path.lineTo(left, top + size);
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
