package painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

/**
 * Keeps the first painter given across recompositions.
 */
@Composable
fun rememberPainter(painter: Painter): Painter = remember { painter }
