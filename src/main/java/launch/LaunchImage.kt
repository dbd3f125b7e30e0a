package launch

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.sylavik.app.R

/**
 * The icon of a ritual's launch button: the default launch icon, or an image (or Lottie file)
 * at a path.
 */
sealed class LaunchImage {

    object Default : LaunchImage() {
        @DrawableRes
        val iconRes: Int = R.drawable.ic_launch_ritual_white

        @ColorRes
        val iconTintRes: Int = R.color.white
    }

    data class Path(val path: String) : LaunchImage()
}
