/*
 * Draws a full-width box 80 dp tall with a 24 dp circular progress indicator at its centre, drawn
 * in the theme's primary brand colour with a 2 dp stroke.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** Stands in for a post attachment while its preview loads. */
@Composable
fun AttachmentPlaceholder() {
    Box(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // With no progress argument, the indicator spins indefinitely instead of showing a
        // fraction.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.brand.primary,
            strokeWidth = 2.dp
        )
    }
}
