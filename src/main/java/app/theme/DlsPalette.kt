/*
 * Builds every design-system palette once, when the object is first used, and returns that same
 * DlsColors on each dlsColors call. Each family is one base colour expanded into a fixed run of
 * shades from dark to light.
 */
package app.theme

import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.Color as ColorSupport

/** The design system's palettes: each palette's shades are its hue mixed toward black (below 0) or white (above 0). */
object DlsPalette {

    private val colors = DlsColors(
        pink = primary(0xFFE91E63),
        purple = primary(0xFF8E24AA),
        cobalt = primary(0xFF3949AB),
        turquoise = primary(0xFF00ACC1),
        mint = primary(0xFF26A69A),
        grey = ColorSupport(0xFF9E9E9E).let {
            // Grey's nine shades put the base sixth: five darker, three lighter.
            DlsColors.DlsGreyColor(
                shade(it, -0.85f), shade(it, -0.7f), shade(it, -0.5f), shade(it, -0.3f),
                shade(it, -0.15f), it, shade(it, 0.3f), shade(it, 0.7f), shade(it, 0.9f)
            )
        },
        jade = secondary(0xFF00897B),
        green = secondary(0xFF43A047),
        yellow = secondary(0xFFFDD835),
        ochre = secondary(0xFFC69214),
        orange = secondary(0xFFFB8C00),
        blue = secondary(0xFF1E88E5),
        azure = secondary(0xFF039BE5),
        violet = secondary(0xFF7E57C2),
    )

    fun dlsColors(): DlsColors = colors

    /**
     * Negative amounts blend toward black, others toward white, by the amount's size: -0.8 lands
     * 80% of the way to black, and 0 returns the hue unchanged.
     */
    private fun shade(hue: ColorSupport, amount: Float): ColorSupport =
        if (amount < 0) lerp(hue, ColorSupport.Black, -amount) else lerp(hue, ColorSupport.White, amount)

    /**
     * Ten shades with the base hue fifth: four darker steps, then five lighter ones up to 0.9.
     */
    private fun primary(argb: Long): DlsColors.DlsPrimaryColor {
        val hue = ColorSupport(argb)
        return DlsColors.DlsPrimaryColor(
            shade(hue, -0.8f), shade(hue, -0.6f), shade(hue, -0.4f), shade(hue, -0.2f), hue,
            shade(hue, 0.2f), shade(hue, 0.4f), shade(hue, 0.6f), shade(hue, 0.8f), shade(hue, 0.9f)
        )
    }

    /**
     * Seven shades with the hue fourth: three darker, three lighter.
     */
    private fun secondary(argb: Long): DlsColors.DlsSecondaryColor {
        val hue = ColorSupport(argb)
        return DlsColors.DlsSecondaryColor(
            shade(hue, -0.6f), shade(hue, -0.4f), shade(hue, -0.2f), hue, shade(hue, 0.5f), shade(hue, 0.8f), shade(hue, 0.9f)
        )
    }
}
