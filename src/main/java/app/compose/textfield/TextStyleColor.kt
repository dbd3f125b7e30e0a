package app.compose.textfield

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The same style drawn in the given colour.
 */
fun TextStyle.withColor(color: Color): TextStyle = copy(color = color)
