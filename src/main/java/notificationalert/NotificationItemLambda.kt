package notificationalert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import notificationmodel.AnimatedNotification

class NotificationItemLambda(
    private val notification: AnimatedNotification,
    private val modifier: Modifier,
    private val changed: Boolean,
    private val changed1: Int,
    private val defaults: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Here this.changed is the Boolean visibility, not the Int parameter. The captured changed1 is
     * sent with its lowest bit set to force recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NotificationComposables.AnimatedNotificationItem(
            notification,
            modifier,
            this.changed,
            composer,
            updateChangedFlags(changed1 or 1),
            defaults
        )
    }
}
