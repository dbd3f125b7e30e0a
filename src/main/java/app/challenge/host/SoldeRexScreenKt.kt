/*
 * Wraps content in a dark Material theme built from one background color. It sets the palette,
 * overrides most text styles on top of the enclosing typography, sets rounded shapes, and gives
 * descendants full content alpha. Because it reads colorResource and MaterialTheme.typography, it
 * must run inside composition.
 */
package app.challenge.host

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.thefab.mind.R

/**
 * Themes content with backgroundColor and a single accent value (white) reused for every accent
 * slot in the colors.
 */
@Composable
fun SoldeRexScreen(
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    val accentColor = Color.White
    // Colors takes its arguments in the order primary, primaryVariant, secondary,
    // secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground,
    // onSurface, onError, isLight. So background, surface, onPrimary and onSecondary get
    // backgroundColor, error is red, onBackground, onSurface and onError are white, and false
    // marks the palette as dark.
    val colors = Colors(
        accentColor, accentColor, accentColor, accentColor, backgroundColor, backgroundColor, Color.Red,
        backgroundColor, backgroundColor, accentColor, accentColor, accentColor, false
    )
    // The enclosing theme's typography is the base; copy replaces only the named styles, so h1 to
    // h4 and overline pass through unchanged.
    val typography = MaterialTheme.typography
    val headlineSize = 24.sp
    val headingWeight = FontWeight.Bold
    // Headline, subtitle and small subtitle all take R.color.light_periwinkle, while
    // titleStyle keeps an unspecified color.
    val headlineColor = colorResource(R.color.light_periwinkle)
    // TextStyle's positional arguments here are color, fontSize and fontWeight, giving a bold 24sp
    // periwinkle headline.
    val headlineStyle = TextStyle(headlineColor, headlineSize, headingWeight)
    val textWeight = FontWeight.Medium
    val titleStyle = TextStyle(fontSize = 20.sp, fontWeight = textWeight)
    val subtitleSize = 18.sp
    val subtitleColor = colorResource(R.color.light_periwinkle)
    val subtitleStyle = TextStyle(subtitleColor, subtitleSize, headingWeight)
    val smallSubtitleSize = 16.sp
    val smallSubtitleColor = colorResource(R.color.light_periwinkle)
    val smallSubtitleStyle =
        TextStyle(smallSubtitleColor, smallSubtitleSize, textWeight)
    val bodySize = 16.sp
    val labelWeight = FontWeight.Normal
    // Shapes takes small, medium and large in order, so small corners are 8dp, medium 16dp and
    // large 24dp; body1 is the only body style given a color, white at 16sp.
    MaterialTheme(
        colors,
        typography.copy(
            h5 = headlineStyle, h6 = titleStyle, subtitle1 = subtitleStyle, subtitle2 = smallSubtitleStyle,
            body1 = TextStyle(accentColor, bodySize, labelWeight),
            body2 = TextStyle(fontSize = 14.sp, fontWeight = labelWeight),
            button = TextStyle(fontSize = 18.sp, fontWeight = textWeight),
            caption = TextStyle(fontSize = 12.sp, fontWeight = textWeight)
        ),
        Shapes(RoundedCornerShape(8.dp), RoundedCornerShape(16.dp), RoundedCornerShape(24.dp))
    ) {
        // Provides a full content alpha to everything drawn inside the theme
        CompositionLocalProvider(LocalContentAlpha provides 1.0f, content = content)
    }
}
