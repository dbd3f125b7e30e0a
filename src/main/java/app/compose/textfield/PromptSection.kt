package app.compose.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.thefab.mind.R

/**
 * Composable body: a cropped header image over a 16dp-inset column holding the title and a row of
 * two text buttons.
 */
class PromptSection(
        val painter: Painter,
        val title: String,
        val flags: Int,
        val titleContent: () -> Unit,
        val supportingContent: () -> Unit,
        val headerText: String,
        val footerText: String
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val modifier = Modifier

        // Outer column: image on top, padded box with the texts below
        val columnArrangement = Arrangement.Top
        val columnAlignment = Alignment.Start
        Column(modifier, columnArrangement, columnAlignment) {
            // Fixed 158dp height, full width, and Crop scaling, so any painter aspect fills the band.
            // The null description marks the image as decorative.
            Image(painter, null, modifier.height(158.dp).fillMaxWidth(), contentScale = ContentScale.Crop)

            // Box with horizontal padding
            val horizontalPadding = 16.dp
            // Padding comes before fillMaxWidth, so the box spans the full width and its content is
            // inset 16dp on each side.
            val boxModifier = modifier.padding(horizontal = horizontalPadding).fillMaxWidth()
            Box(boxModifier, Alignment.TopStart) {
                // Inner column: title and button row
                // The inner column reuses the outer Top/Start arrangement and alignment.
                Column(modifier, columnArrangement, columnAlignment) {
                    val textPadding = 8.dp
                    val titleModifier = modifier.padding(start = textPadding, top = 12.dp, end = textPadding)
                    // Starts from the theme's subtitle1 and forces a 24sp line height, whatever the theme
                    // sets.
                    val typographyStyle = MaterialTheme.typography.subtitle1
                    val titleStyle = typographyStyle.copy(lineHeight = 24.sp)
                    Text(title, titleModifier, style = titleStyle)

                    // Row with the two buttons
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    Row(rowModifier, Arrangement.Start, Alignment.Top) {
                        // The first button's label is tinted warm_grey_three.
                        TextButton(
                                onClick = titleContent,
                                colors = ButtonDefaults.textButtonColors(contentColor = colorResource(R.color.warm_grey_three))
                        ) {
                            Text(headerText)
                        }
                        // The gap between the buttons reuses horizontalPadding, so it always matches the 16dp side
                        // inset.
                        Spacer(modifier.width(horizontalPadding))
                        // The second button keeps the default colors.
                        TextButton(onClick = supportingContent) {
                            Text(footerText)
                        }
                    }
                }
            }
        }
    }
}
