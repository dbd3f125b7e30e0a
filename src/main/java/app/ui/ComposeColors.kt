package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.util.ColorUtils

/**
 * A color from a config string such as "#FF3366", or defaultColor when the string is empty or
 * unparsable.
 */
fun parseColorOrDefault(defaultColor: Color, color: String?): Color {
    return Color(ColorUtils.parseColorOrDefault(defaultColor.toArgb(), color))
}
