/*
 * Lays out a full-width row with 12 dp padding and its children centred vertically: an optional 64
 * dp remote image, then a column that stacks source, title and description.
 */
package attachment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import remoteimage.RemoteImage

/**
 * A post's attachment: its image beside the source label, title and description. The whole row
 * is clickable. Texts that are null or blank are left out.
 */
@Composable
fun PostAttachment(
    title: String,
    description: String?,
    image: String?,
    source: String?,
    onClick: () -> Unit,
) {
    // Clickable comes before padding, so taps on the padding also trigger onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This check smart-casts image to String for RemoteImage, and the title also serves as the
        // image's content description.
        if (!image.isNullOrBlank()) {
            RemoteImage(url = image, contentDescription = title, modifier = Modifier.size(64.dp))
        }
        // This start padding stays when the image is left out, so the texts then sit 24 dp from
        // the row's edge.
        Column(modifier = Modifier.padding(start = 12.dp)) {
            if (!source.isNullOrBlank()) {
                Text(text = source, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Only the title is always shown, and it is cut after two lines.
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (!description.isNullOrBlank()) {
                Text(text = description, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
