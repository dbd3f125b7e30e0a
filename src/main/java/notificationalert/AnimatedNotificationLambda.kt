package notificationalert

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function3
import kotlin.jvm.internal.Lambda
import notificationmodel.AnimatedNotification

class AnimatedNotificationLambda(
    private val notification: AnimatedNotification,
    private val modifier: Modifier,
    private val changed: Int
) : Lambda<Unit>(3),
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        NotificationComposables.NotificationCard(
            notification,
            modifier,
            composer,
            this.changed and 0x70 or 8,
            0
        )
    }
}
