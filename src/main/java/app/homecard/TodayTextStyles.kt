/*
 * Overrides only the h1 and h2 entries of the surrounding Material typography for the content
 * lambda, choosing size and weight by orientation.
 */
package app.homecard

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.thefab.mind.R
import display.isPortrait

/**
 * Provides the title (h1) and subtitle (h2) text styles of the today card,
 * sized for the current configuration.
 */
@Composable
fun applyTextStyles(content: @Composable () -> Unit) {
    val resources = LocalContext.current.resources
    val isPortrait = resources.configuration.isPortrait
    // Portrait gives 20sp titles and 14sp subtitles; otherwise they are 24sp and 16sp.
    val imageTitleFontSize = if (isPortrait) 20.sp else 24.sp
    val imageSubtitleFontSize = if (isPortrait) 14.sp else 16.sp

    // A single weight is used for both styles: SemiBold in portrait, Bold otherwise.
    val fontWeight = if (isPortrait) FontWeight.SemiBold else FontWeight.Bold
    // copy keeps every other typography style, and colors and shapes default to the current theme.
    // h1 and h2 are new TextStyles, so any font family or spacing of the outer h1 and h2 is
    // dropped.
    MaterialTheme(
            typography = MaterialTheme.typography.copy(
                    h1 = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = imageTitleFontSize,
                            fontWeight = fontWeight
                    ),
                    h2 = TextStyle(
                            color = colorResource(R.color.white_80pc),
                            fontSize = imageSubtitleFontSize,
                            fontWeight = fontWeight
                    )
            ),
            content = content
    )
}
