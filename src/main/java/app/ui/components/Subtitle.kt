package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/**
 * An entry's icon, loaded from its url; contentDescription names the entry for screen readers.
 */
@Composable
fun Subtitle(icon: String, contentDescription: String, modifier: Modifier = Modifier) {
    AsyncImage(model = icon, contentDescription = contentDescription, modifier = modifier)
}
