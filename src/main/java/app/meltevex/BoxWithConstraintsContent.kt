/*
 * Draws a card centered in the available space, sized from the maximum width and clipped to the
 * theme's card shape. It is filled with an image background that uses the theme's image
 * placeholder and secondary background colors.
 */
package app.meltevex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import imageui.ImageBackground
import app.theme.AppTheme

@Composable
fun BoxWithConstraintsScope.BoxWithConstraintsContent() {
    // align needs the box scope that this function extends.
    Box(
        modifier = Modifier
            .width(cardWidth(maxWidth))
            .clip(AppTheme.shapes.card)
            .align(Alignment.Center)
    ) {
        ImageBackground(
            Modifier.fillMaxSize(),
            AppTheme.colors.imagePlaceholder,
            AppTheme.colors.background.secondary
        )
    }
}
