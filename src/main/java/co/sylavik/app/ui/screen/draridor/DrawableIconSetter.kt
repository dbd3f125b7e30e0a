/*
 * Sets a loaded drawable as the extended button's icon; showBanner passes it to the Lottie and
 * Picasso icon loaders.
 */
package co.sylavik.app.ui.screen.draridor

import android.graphics.drawable.Drawable
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class DrawableIconSetter(private val button: ExtendedFloatingActionButton) : Function1<Drawable, Unit> {
    override fun invoke(drawable: Drawable) {
        button.setIcon(drawable)
    }
}
