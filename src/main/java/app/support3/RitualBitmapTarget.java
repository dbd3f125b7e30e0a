/*
 * Receives a Picasso image load for a LorviTroService and puts the loaded bitmap into the
 * service's habit head drawable; failed loads and the placeholder drawable are ignored.
 */
package app.support3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.ui.views.CircularProgressDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class RitualBitmapTarget implements Target {
    public final LorviTroService ritualService;

    public RitualBitmapTarget(LorviTroService lorviTroService) {
        this.ritualService = lorviTroService;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        CircularProgressDrawable circularProgressDrawable = this.ritualService.habitHeadDrawable;
        // When the drawable is null the bitmap is dropped; otherwise invalidateSelf requests a
        // redraw with the new bitmap.
        if (circularProgressDrawable != null) {
            circularProgressDrawable.bitmap = bitmap;
            circularProgressDrawable.invalidateSelf();
        }
    }

    @Override
    public void onBitmapFailed(Exception exc, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
