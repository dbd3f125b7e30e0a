/*
 * Draws the done button's content: the done_whats_next string, a 2 dp gap and a 24 dp forward
 * arrow, with text and icon both in the theme's colorContent.
 */
package app.done

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Matches the RowScope content function type of a button's content slot.
 */
object DoneButtonContent : @Composable (RowScope) -> Unit {

  @Composable
  override fun invoke(scope: RowScope) {
    // Row with the label, a small gap and a trailing icon
    Row(verticalAlignment = Alignment.CenterVertically) {
    // A bare Modifier used as the base for the spacer width and the icon size.
    val modifier = Modifier
    val label = stringResource(co.thefab.mind.R.string.done_whats_next)
    val textStyle = AppTheme.typography.button
    Text(label, color = AppTheme.colors.colorContent, style = textStyle)

    Spacer(modifier.width(2.dp))

    // A null content description leaves the icon out of accessibility announcements.
    Icon(Icons.Filled.ArrowForward, null, modifier.size(24.dp), AppTheme.colors.colorContent)
    }
  }
}
