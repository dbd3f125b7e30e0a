/*
 * Picasso transformation that cuts each loaded bitmap to the shape of the avatar mask drawable.
 * transform paints the mask, stretched to the source's size, onto a new ARGB_8888 bitmap, then
 * draws the source over it with the shared SRC_IN paint, which keeps source pixels only where the
 * mask has alpha.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import co.thefab.mind.R;

public final class MaskTransformation implements com.squareup.picasso.Transformation {

    public static final Paint maskPaint = new Paint();

    public final Context appContext;

    public final int maskResId;

    public MaskTransformation(Context context) {
        this.appContext = context.getApplicationContext();
        this.maskResId = R.drawable.ic_img_avatar_mask;
    }

    @Override
    public String key() {
        return String.valueOf(maskResId);
    }

    @Override
    public Bitmap transform(Bitmap source) {

        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap destination = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Drawable mask = androidx.appcompat.content.res.AppCompatResources.getDrawable(appContext, maskResId);
        if (mask == null) {
            // Fails instead of returning an unmasked image when the drawable cannot be resolved.
            throw new IllegalArgumentException("maskId is invalid");
        }

        Canvas canvas = new Canvas(destination);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.drawBitmap(source, 0, 0, maskPaint);
        // The source is recycled because a new bitmap is returned, so callers must not use it
        // afterwards.
        source.recycle();

        return destination;
    }

    static {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

}
