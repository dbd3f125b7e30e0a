package app.compose.textfield

import android.content.res.Configuration

object TextFieldHelper {
    /**
     * A large screen is a tablet-sized one: the LARGE or XLARGE screen size class.
     */
    @JvmStatic
    fun isLargeScreen(configuration: Configuration): Boolean {
        val size = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
