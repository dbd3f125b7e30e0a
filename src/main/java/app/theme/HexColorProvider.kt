/*
 * Serves the SessionInfo hex color getters from the current theme. Each getter fetches the
 * palettes through DlsPalette.dlsColors(), picks one shade (mostly from the brand palette) and
 * formats it with toHexString, so the strings change with BrandColorHolder.
 */
package app.theme

import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.Color as ColorSupport
import app.session.SessionInfo
import java.util.Locale

class HexColorProvider : SessionInfo {

    val colors = DlsPalette

    companion object {
        /**
         * Prints #AARRGGBB with uppercase digits, so opaque red gives #FFFF0000. A color with zero
         * alpha prints as six digits, so transparent black gives #000000. Locale.ROOT keeps the
         * formatting independent of the device locale.
         */
        fun toHexString(color: ColorSupport): String {
            val androidColor = color.toArgb()
            return when {
                Color.alpha(androidColor) > 0 -> {
                    "#%08X".format(Locale.ROOT, androidColor)
                }
                else -> {
                    "#%06X".format(Locale.ROOT, androidColor)
                }
            }
        }
    }

    override fun primaryHex(): String {
        val heavy = colors.dlsColors().brandColor.heavy
        return toHexString(heavy)
    }

    override fun secondaryHex(): String {
        val medium = colors.dlsColors().brandColor.medium
        return toHexString(medium)
    }

    override fun tertiaryHex(): String {
        val focus = colors.dlsColors().focusColor
        return toHexString(focus)
    }

    override fun accentHex(): String {
        val night = colors.dlsColors().brandColor.night
        return toHexString(night)
    }

    override fun greyHex(): String {
        val onyx = colors.dlsColors().grey.onyx
        return toHexString(onyx)
    }

}
