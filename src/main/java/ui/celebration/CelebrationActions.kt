package ui.celebration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/** How long the glow stays before it fades out again. */
private const val CELEBRATION_MILLIS = 2000L

/**
 * Runs once the glow is shown: starts the sound, then fades the glow out after CELEBRATION_MILLIS.
 */
@Composable
fun CelebrationActions(hide: () -> Unit, show: () -> Unit) {
  LaunchedEffect(Unit) {
    show()
    delay(CELEBRATION_MILLIS)
    hide()
  }
}
