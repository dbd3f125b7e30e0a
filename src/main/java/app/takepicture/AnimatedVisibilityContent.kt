package app.takepicture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/**
 * Content shown inside an AnimatedVisibility, drawn with the theme's background color.
 */
object AnimatedVisibilityContent : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * A full-size box filled with the background color.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            Modifier.fillMaxSize().background(
                AppTheme.colors.background.secondary
            )
        )
    }
}
