/*
 * Wraps a NotificationCard call as composable content with no arguments, so a slot can draw the
 * captured notification with its modifier without receiving either itself.
 */
package notificationalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class NotificationItemContentLambda(
    private val notification: AnimatedNotificationItem,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    /**
     * Composes NotificationCard with the captured notification and modifier.
     */
    @Composable
    override fun invoke() {
        NotificationComposables.NotificationCard(
            notification,
            modifier
        )
    }
}
