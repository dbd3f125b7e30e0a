package loader

import android.app.Application
import com.squareup.picasso.Picasso
import lottie.LottieLoader

/**
 * Loads the ritual screen's launch button icon: images through Picasso, Lottie files through the
 * animation loader. It keeps the Picasso target, since Picasso holds targets only weakly.
 */
class DeeplinkLauncher(
    val application: Application,
    val picasso: Picasso,
    val animationLoader: LottieLoader,
) {
    var iconTarget: IconTarget? = null
}
