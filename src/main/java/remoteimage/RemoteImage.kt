package remoteimage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImage

/**
 * Loads the image at url. The placeholder shows while it loads and stays when loading fails; the
 * callbacks report the outcome.
 */
@Composable
fun RemoteImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    onLoadError: () -> Unit = {},
    onLoadSuccess: () -> Unit = {},
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        onError = { onLoadError() },
        onSuccess = { onLoadSuccess() },
    )
}
