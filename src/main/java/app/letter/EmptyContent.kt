/*
 * A composable content lambda that emits nothing, for empty slots.
 */
package app.letter

import androidx.compose.runtime.Composable

object EmptyContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing to draw
    }
}
