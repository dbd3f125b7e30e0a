/*
 * Wraps one NotificationBackground call as composable content with no arguments, so the modifier
 * and visibility fixed at construction apply on every composition.
 */
package notificationalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composes NotificationBackground with the captured modifier and visibility.
 */
class AlarmImageLambda(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val changed: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NotificationComposables.NotificationBackground(
            modifier,
            visible
        )
    }
}
