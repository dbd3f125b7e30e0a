package co.sylavik.app.ui.views;

import android.graphics.drawable.Drawable;

/**
 * The view a FloatingActionButtonHelper draws its background into.
 */
public interface ShadowHost {
    void setBackgroundDrawable(Drawable background);
}
