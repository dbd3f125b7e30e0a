/*
 * Draws the drawable resource res with Compose's Image, loading it through painterResource.
 * modifier, contentDescription and contentScale pass through unchanged, and contentScale defaults
 * to Fit.
 */
package icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource as an image.
 */
@Composable
fun ResourceIcon(
    @DrawableRes res: Int,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // contentDescription has no default, so every caller must pass it, null when the icon needs no
    // spoken label.
    Image(
        painter = painterResource(res),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
