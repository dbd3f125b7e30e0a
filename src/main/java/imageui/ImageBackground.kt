package imageui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Placeholder drawn where an image is not there yet: color fading down into backgroundColor. */
@Composable
fun ImageBackground(modifier: Modifier, color: Color, backgroundColor: Color) {
    Box(modifier.background(Brush.verticalGradient(listOf(color, backgroundColor))))
}
