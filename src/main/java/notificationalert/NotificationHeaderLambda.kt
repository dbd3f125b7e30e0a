/*
 * Wraps an AlertButton call as composable content with no arguments; the label, both colours and
 * the click callback are fixed when the object is built.
 */
package notificationalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class NotificationHeaderLambda(
    private val changed1: Int,
    private val color: Color,
    private val textColor: Color,
    private val label: String,
    private val callback: Function0<Unit>
) : @Composable () -> Unit {
    /**
     * Composes AlertButton with the captured label, colours and callback.
     */
    @Composable
    override fun invoke() {
        NotificationComposables.AlertButton(
            label,
            color,
            textColor,
            callback
        )
    }
}
