/*
 * Implements a composable function type whose call runs the wrapped content with the content alpha
 * composition local overridden.
 */
package app.compose.textfield

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ContentColorProvider(
        val changedFlags: Int,
        val composable: @Composable () -> Unit
): @Composable () -> Unit {
    /**
     * The override is scoped to this call, so content composed after the wrapper keeps the
     * surrounding alpha.
     */
    @Composable
    override fun invoke() {
        // Content inside is drawn at the theme's medium content alpha.
        CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                content = composable
        )
    }
}
