package loader

import android.graphics.drawable.Drawable
import co.sylavik.shared.Ln
import com.airbnb.lottie.LottieDrawable
import targets.LottieTarget

/**
 * Lottie target of the launch button icon: once loaded the animation becomes the icon and plays;
 * a failed load puts the default icon back.
 */
class LottieIconListener(
    private val iconSetter: (Drawable) -> Unit,
    private val lottieDrawable: LottieDrawable,
    private val path: String,
    private val defaultIconSetter: () -> Unit,
) : LottieTarget {

    override fun onLoaded() {
        iconSetter(lottieDrawable)
        lottieDrawable.playAnimation()
    }

    override fun onFailed() {
        Ln.e("LottieIconListener", "Cannot load launch animation %s", path)
        defaultIconSetter()
    }
}
