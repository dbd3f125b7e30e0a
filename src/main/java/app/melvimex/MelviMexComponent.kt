/*
 * Supplies card sizes through a static composition local and wraps content in a Material theme
 * whose colors and text styles come from caller colors. Outside MelviMex, LocalMelviMexSize yields
 * the factory's all-NaN sizes; inside, it yields the given MelviMexSize.
 */
package app.melvimex

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Default value of [LocalMelviMexSize]: every size is unspecified.
 */
object DefaultMelviMexSizeFactory : () -> MelviMexSize {
    override fun invoke(): MelviMexSize {
        // Dp(Float.NaN) equals Dp.Unspecified, so readers can check isSpecified before using a
        // size.
        return MelviMexSize(
            contentStartMargin = Dp(Float.NaN),
            buttonStartMargin = Dp(Float.NaN),
            cornersRadius = Dp(Float.NaN)
        )
    }
}

/**
 * Static local: a new provided value recomposes the whole providing subtree rather than tracking
 * individual readers.
 */
val LocalMelviMexSize = staticCompositionLocalOf(DefaultMelviMexSizeFactory)

/**
 * Shows [content] with [melviMexSize] provided through [LocalMelviMexSize],
 * inside a theme whose colors and text styles are built from the given colors.
 */
@Composable
fun MelviMex(
    cardColor: Color,
    titleColor: Color,
    contentColor: Color,
    subtitleColor: Color,
    borderColor: Color,
    buttonTextColor: Color,
    shadowColor : Color,
    melviMexSize : MelviMexSize,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalMelviMexSize provides melviMexSize) {
        val typography = MaterialTheme.typography
        val font = FontWeight.Medium
        val titleStyle = TextStyle(color = titleColor, fontSize = 20.sp, fontWeight = font)
        val contentStyle = TextStyle(color = contentColor, fontSize = 14.sp, fontWeight = font)
        val subtitleStyle = TextStyle(color = subtitleColor, fontSize = 14.sp, fontWeight = font)
        // Only h1 to h4 are replaced; other styles come from the enclosing theme.
        // ButtonTextContent reads h4 (buttonTextColor) and PositiveButtonContent reads h3
        // (subtitleColor).
        val cardTypography = typography.copy(
            h1 = titleStyle,
            h2 = contentStyle,
            h3 = subtitleStyle,
            h4 = TextStyle(color = buttonTextColor, fontSize = 14.sp, fontWeight = font)
        )
        // The enclosing palette is copied with only background, onPrimary and onSecondary
        // overridden by card, border and shadow colors.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                background = cardColor,
                onPrimary = borderColor,
                onSecondary = shadowColor
            ),
            typography = cardTypography,
            content = content
        )
    }
}
