package app.done

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Rounded-top surface holding a full-width done button whose bottom padding tracks nudgeViewState.
 * Without a state, one holding 0 is remembered once and reused on every later pass.
 */
@Composable
fun DoneScreen(nudgeViewState: State<Int>? = null, doneClickHandler: () -> Unit) {
  val nudge = nudgeViewState ?: remember { mutableIntStateOf(0) }

  val shape = AppTheme.shapes.rounded
  // Zero bottom corners, so only the top corners take the rounded shape.
  Surface(
      shape = shape.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
      elevation = 12.dp) {
    // Bottom padding follows the state's pixel value, animated
    val bottomPadding = animateDpAsState(
        with(LocalDensity.current) { nudge.value.toDp() },
        label = "bottom padding")
    val b = Modifier
    val paddedModifier = b.padding(bottom = bottomPadding.value)

    Box(paddedModifier) {
      val buttonModifier = b.fillMaxWidth(1.0f).padding(16.dp).height(48.dp)
      val buttonColors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.button.container)

      Button(
          doneClickHandler,
          buttonModifier,
          shape = AppTheme.shapes.rounded,
          colors = buttonColors,
          // Called from a lambda: the content object has no matching composable bridge at runtime.
          content = { DoneButtonContent(this) })
    }
  }
}
