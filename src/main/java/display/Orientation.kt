package display

import android.content.res.Configuration

/**
 * Whether the screen is in portrait orientation.
 */
val Configuration.isPortrait: Boolean
    get() = orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Whether the screen is narrower than 360dp, where cards take their smaller widths.
 */
val Configuration.isCompact: Boolean
    get() = screenWidthDp < 360
