package notificationalert

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of an animated-visibility block: the card of the captured notification. The scope goes
 * unused.
 */
class AnimatedNotificationLambda(
    private val notification: AnimatedNotificationItem,
    private val modifier: Modifier,
    private val changed: Int
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        NotificationComposables.NotificationCard(
            notification,
            modifier
        )
    }
}
