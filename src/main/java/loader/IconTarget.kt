package loader

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import co.sylavik.shared.Ln
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Picasso target of the launch button icon: a loaded image becomes the icon; a failed load puts
 * the default icon back.
 */
class IconTarget(
    private val iconSetter: (Drawable) -> Unit,
    private val loader: DeeplinkLauncher,
    private val path: String,
    private val defaultIconSetter: () -> Unit,
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        iconSetter(BitmapDrawable(loader.application.resources, bitmap))
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        Ln.e("IconTarget", e, "Cannot load launch icon %s", path)
        defaultIconSetter()
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
