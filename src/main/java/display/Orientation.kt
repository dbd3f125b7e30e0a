package display

import android.content.res.Configuration

/**
 * Whether the screen is in portrait orientation.
 */
val Configuration.isPortrait: Boolean
    get() = orientation == Configuration.ORIENTATION_PORTRAIT
