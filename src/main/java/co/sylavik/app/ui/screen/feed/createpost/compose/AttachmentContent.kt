/*
 * Draws one attachment row in the post composer: a cropped 56dp thumbnail, the texts in the
 * middle, and a close button at the end. The caller owns all state. The composable only reads its
 * arguments and reports a close tap through onClose, so removing the attachment is up to the
 * caller.
 */
package co.sylavik.app.ui.screen.feed.createpost.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage

/**
 * A post's attachment while the post is written: its image, type and label, a mark for links that
 * leave the app, and a button that removes it.
 */
@Composable
fun AttachmentContent(
    subtitle: String?,
    imageUrl: String?,
    label: String,
    isExternalLink: Boolean,
    onClose: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads imageUrl asynchronously. The themed background shows inside the rounded clip
        // while the image loads or when the URL is null, and Crop fills the square without
        // stretching.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.imagePlaceholder)
        )
        // weight(1f) gives the texts all the width left by the image and the close button. Long
        // text therefore ellipsizes instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // A null or empty subtitle is left out entirely, so the label moves up rather than
            // sitting under a blank line.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = AppTheme.colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With fill = false, a short label takes only its own width, so the link icon sits
                // right after the text. A long label is still capped, which keeps the icon in
                // view.
                Text(
                    text = label,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false)
                )
                if (isExternalLink) {
                    Icon(
                        imageVector = Icons.Filled.ExitToApp,
                        contentDescription = null,
                        tint = AppTheme.colors.textSecondary,
                        modifier = Modifier.padding(start = 4.dp).size(16.dp)
                    )
                }
            }
        }
        IconButton(onClick = onClose) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
