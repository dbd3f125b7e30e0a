/*
 * Picasso transformation that computes a Palette for each bitmap it sees, stores it in the shared
 * palettes map and returns the bitmap unchanged.
 */
package app.ui.util;

import android.graphics.Bitmap;

import co.sylavik.shared.Ln;

import java.util.WeakHashMap;

public final class PaletteTransformation implements com.squareup.picasso.Transformation {
    public static final WeakHashMap<Bitmap, androidx.palette.graphics.Palette> palettes = new WeakHashMap<>();
    public static final PaletteTransformation INSTANCE  = new PaletteTransformation();

    @Override
    public String key() {
        return "";
    }

    @Override
    public Bitmap transform(Bitmap inputBmp) {
        try {
            androidx.palette.graphics.Palette palette = new androidx.palette.graphics.Palette.Builder(inputBmp).generate();
            // WeakHashMap is not synchronized, so writes lock on the map; an entry drops once its
            // bitmap is no longer strongly reachable.
            synchronized (palettes) {
                palettes.put(inputBmp, palette);
            }
        } catch (Exception e){
        // A failure is only logged; the bitmap still passes through.
        Ln.e("PaletteTransformation", e, "Failed to generate palette: " + e.getMessage());
    }
        return inputBmp;
    }


}
