package notificationalert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class NotificationItemLambda(
    private val notification: AnimatedNotificationItem,
    private val modifier: Modifier,
    private val changed: Boolean,
    private val changed1: Int,
    private val defaults: Int
) : @Composable () -> Unit {
    /**
     * Here this.changed is the Boolean visibility. Composes AnimatedNotificationItem with the
     * captured notification, modifier and visibility.
     */
    @Composable
    override fun invoke() {
        NotificationComposables.AnimatedNotificationItem(
            notification,
            modifier,
            this.changed
        )
    }
}
