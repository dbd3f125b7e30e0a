package messagedialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme
import co.thefab.mind.R
import coil.compose.AsyncImage
import result.DialogResult

/** What a message dialog shows: texts, its button label, an optional image and the dim behind it. */
data class MessageDialogContent(
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val imageUrl: String?,
    val dimAmount: Float
)

/**
 * A full-screen message over a dimmed screen. The button answers Accepted, the close icon Closed;
 * back and taps outside call onDismiss.
 */
@Composable
fun MessageDialog(
    onResult: (DialogResult) -> Unit,
    onDismiss: () -> Unit,
    content: MessageDialogContent,
    visible: Boolean
) {
    if (!visible) return
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = content.dimAmount.coerceIn(0f, 1f))),
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.base.card, AppTheme.shapes.card)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                IconButton(onClick = { onResult(DialogResult.Closed) }, modifier = Modifier.align(Alignment.End)) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
                }
                if (!content.imageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = content.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(180.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                content.title?.let {
                    Text(it, style = AppTheme.typography.title, textAlign = TextAlign.Center)
                }
                content.subtitle?.let {
                    Text(it, color = AppTheme.colors.content.secondary, textAlign = TextAlign.Center)
                }
                Button(onClick = { onResult(DialogResult.Accepted) }, modifier = Modifier.fillMaxWidth()) {
                    Text(content.buttonText ?: stringResource(R.string.ok))
                }
            }
        }
    }
}
