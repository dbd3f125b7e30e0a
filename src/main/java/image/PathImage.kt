package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image loaded from a URL or a local file path; nothing is drawn while it loads or when the
 * path is null.
 */
@Composable
fun PathImage(
    imagePath: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    AsyncImage(
        model = imagePath,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}
