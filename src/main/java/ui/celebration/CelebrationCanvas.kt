/*
 * Fills the entire draw area with the given brush; used as a Canvas onDraw lambda.
 */
package ui.celebration

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class CelebrationCanvas(val painter: Brush) : (DrawScope) -> Unit {

  override fun invoke(scope: DrawScope) {
    with(scope) {
      drawRect(
        brush = painter,
        size = size
      )
    }

  }

}
