package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The app's design system, read as AppTheme.colors, textStyles, typography, spacing and shapes.
 * Colours, spacing and shapes are fixed values; the text styles follow the configuration
 * (TextStyles.titleAdaptive), so they are read in composition.
 */
object AppTheme {

    val colors: AppColors = AppColors()

    val textStyles: TextStyles
        @Composable
        get() {
            val configuration = LocalConfiguration.current
            return remember(configuration) { TextStyles(configuration) }
        }

    val typography: AppTypography
        @Composable
        get() {
            val styles = textStyles
            return remember(styles) { AppTypography(styles) }
        }

    val spacing: Spacing
        get() = Spacing

    val shapes: AppShapes
        get() = AppShapes

    fun current(): AppTheme = this
}

/** Wraps screen content in the app's theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
