/*
 * Shows content in a card that fills the available width, with the theme's round shape and a 1 dp
 * border in the theme's image placeholder color.
 */
package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** The rounded, outlined card a post attachment is shown in. */
@Composable
fun AttachmentSurface(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.round,
        border = BorderStroke(1.dp, AppTheme.colors.imagePlaceholder),
        content = content
    )
}
